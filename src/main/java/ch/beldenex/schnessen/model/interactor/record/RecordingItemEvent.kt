/*
 * Events pushed through the recording interactor's eventEmitter.
 */
package ch.beldenex.schnessen.model.interactor.record

sealed class RecordingItemEvent {

    /**
     * Emitted on exit when a recording exists but isn't uploaded.
     */
    class ExitConfirmation : RecordingItemEvent()
}
