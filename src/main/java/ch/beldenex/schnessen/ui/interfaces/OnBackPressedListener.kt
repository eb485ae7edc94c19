package ch.beldenex.schnessen.ui.interfaces

/**
 * Implemented by a fragment that wants the back press before its activity handles it.
 */
interface OnBackPressedListener {

    /**
     * True means the fragment consumed the back press.
     */
    fun onBackPressed(): Boolean
}
