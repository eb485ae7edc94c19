package ch.beldenex.schnessen.ui.interfaces

/**
 * Callbacks of a voice recording.
 */
interface RecordListener {

    fun onRecordStart()

    fun onRecordStop()

    fun onRecordError(error: Throwable)
}
