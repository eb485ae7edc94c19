package ch.beldenex.schnessen.presentation.view.plugin.base

import android.view.View

interface ViewProvider {

    /**
     * Null when no view exists. SnackbarErrorPlugin then shows nothing.
     */
    val view: View?
}
