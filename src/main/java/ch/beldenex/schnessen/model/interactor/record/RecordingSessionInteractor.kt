/*
 * Steps through the records of a recording session one at a time and reports each move to
 * subscribers. requestSession loads the session from RecordingSessionDataProvider and must run
 * before the navigation callbacks, which otherwise act on the default RecordingSession(). Moving
 * back or forward changes currentIndex, writes the session back to the provider, and publishes
 * both the session and an event for the new record. Moving past either end publishes Exit or
 * FinishRecording instead.
 */
package ch.beldenex.schnessen.model.interactor.record

import ch.beldenex.schnessen.di.scope.RecordingScope
import ch.beldenex.schnessen.model.data.record.RecordingSession
import ch.beldenex.schnessen.model.data.record.RecordingType
import ch.beldenex.schnessen.model.event.ModelEvent
import ch.beldenex.schnessen.model.event.RecordingSessionEvent
import ch.beldenex.schnessen.model.exception.ApplicationException
import ch.beldenex.schnessen.model.interactor.BaseInteractor
import ch.beldenex.schnessen.model.provider.RecordingSessionDataProvider
import ch.beldenex.schnessen.model.utils.ImagePreloader

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

@RecordingScope
class RecordingSessionInteractor @Inject constructor(
    private val recordingSessionDataProvider: RecordingSessionDataProvider,
    private val imagePreloader: ImagePreloader
) : BaseInteractor(), RecordingListener {

    val eventEmitter: Observable<RecordingSessionEvent>
        get() = eventSubject

    val sessionEmitter: Observable<ModelEvent<RecordingSession>>
        get() = sessionSubject

    /**
     * PublishSubject delivers only events emitted after subscription, so observers must subscribe
     * before requestSession runs or they miss the first session and record.
     */
    private val eventSubject: PublishSubject<RecordingSessionEvent> = PublishSubject.create()

    private val sessionSubject: PublishSubject<ModelEvent<RecordingSession>> = PublishSubject.create()

    private var recordSession: RecordingSession = RecordingSession()

    /**
     * Requests the game session.
     */
    fun requestSession() {
        // A missing stored session is a hard failure here, because this interactor never builds a
        // session itself.
        recordSession = recordingSessionDataProvider.recordingSession ?:
                throw IllegalStateException()
        sessionSubject.onNext(ModelEvent.Data(recordSession))

        val currentRecord = recordSession.currentRecord
        // NewRecord is sent only when the session points at an existing record, but preloading
        // still runs.
        if(currentRecord != null) {
            eventSubject.onNext(RecordingSessionEvent.NewRecord(currentRecord))
        }
        preloadNextPicture()
    }

    override fun onExitRecording() {
        // At the first record, going back leaves the recording flow instead of moving; e.g. index
        // 2 becomes 1 and publishes PreviousRecord, while index 0 publishes Exit.
        if(recordSession.currentIndex <=0) {
            eventSubject.onNext(RecordingSessionEvent.Exit())
        } else {
            recordSession.currentIndex--
            recordingSessionDataProvider.recordingSession = recordSession
            sessionSubject.onNext(ModelEvent.Data(recordSession))
            eventSubject.onNext(RecordingSessionEvent.PreviousRecord(recordSession.currentRecord))
        }
    }

    override fun onRecordUploaded() {
        // The last upload finishes the session without advancing; with 3 records, index 2 equals
        // lastIndex 2 and only FinishRecording is sent.
        if(recordSession.currentIndex == recordSession.records.lastIndex) {
            eventSubject.onNext(RecordingSessionEvent.FinishRecording())
        } else {
            recordSession.currentIndex++
            recordingSessionDataProvider.recordingSession = recordSession
            sessionSubject.onNext(ModelEvent.Data(recordSession))

            val currentRecord = recordSession.currentRecord
            if(currentRecord!=null) {
                eventSubject.onNext(RecordingSessionEvent.NextRecord(currentRecord))
            }
            preloadNextPicture()
        }
    }

    /**
     * Exits the game or asks the user for confirmation to do so.
     *
     * @param confirmationRequired True if the user needs to confirm the exit.
     */
    fun exitGame(confirmationRequired: Boolean) {
        // An empty session exits at once, since there is nothing the user could lose.
        if (confirmationRequired && !recordSession.records.isEmpty()) {
            eventSubject.onNext(RecordingSessionEvent.ExitConfirmation())
        } else {
            eventSubject.onNext(RecordingSessionEvent.Exit())
        }
    }

    private fun preloadNextPicture() {
        recordSession.records.apply {
            // Preloads only when a following record exists; e.g. index 1 of 3 records preloads
            // records[2], and index 2 preloads nothing.
            if(recordSession.currentIndex < this.lastIndex) {
                val nextRecording = recordSession.records[recordSession.currentIndex + 1]
                when(nextRecording.recordingType) {
                    RecordingType.IMAGE -> imagePreloader.preload(nextRecording.content)
                    //Nothing to preload for text
                    RecordingType.TEXT -> {}
                }
            }
        }
    }

    /**
     * Exception when all pictures are recorded.
     */
    class AllPicturesRecordedException : ApplicationException()

}
