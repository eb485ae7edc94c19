/*
 * Sealed set of recording session steps: starting with a first record, moving to the next or
 * previous record, finishing, exiting and confirming exit.
 */
package ch.beldenex.schnessen.model.event

import ch.beldenex.schnessen.model.data.record.RecordingItem

sealed class RecordingSessionEvent {
    class NewRecord(val firstRecord: RecordingItem) : RecordingSessionEvent()
    class FinishRecording : RecordingSessionEvent()
    class NextRecord(val record: RecordingItem) : RecordingSessionEvent()
    class PreviousRecord(val record: RecordingItem?): RecordingSessionEvent()
    class Exit : RecordingSessionEvent()
    class ExitConfirmation : RecordingSessionEvent()
}
