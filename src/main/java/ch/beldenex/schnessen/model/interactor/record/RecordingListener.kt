package ch.beldenex.schnessen.model.interactor.record

/**
 * Listener for RecordingInteractor
 */
interface RecordingListener {

    /**
     * Called when the recording should be closed.
     */
    fun onExitRecording()

    /**
     * Called when the record has been uploaded.
     */
    fun onRecordUploaded()
}
