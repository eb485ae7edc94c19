/*
 * Builds or restores the recording session for the round overview. requestSession reuses the
 * session stored in RecordingSessionDataProvider, or loads the current survey's recordings from
 * RecordingRepository for a new game or when none is stored. Results and errors reach subscribers
 * through sessionSubject. A successful load is stored both here and in the provider, which is
 * where RecordingSessionInteractor reads it. sessionLoadingActive marks a running load.
 */
package ch.beldenex.schnessen.model.interactor.rounds

import ch.beldenex.schnessen.model.data.record.RecordingSession
import ch.beldenex.schnessen.model.event.ModelEvent
import ch.beldenex.schnessen.model.exception.DataStorageException
import ch.beldenex.schnessen.model.interactor.BaseInteractor
import ch.beldenex.schnessen.model.interactor.record.RecordingSessionInteractor
import ch.beldenex.schnessen.model.provider.RecordingSessionDataProvider
import ch.beldenex.schnessen.model.repository.RecordingRepository
import ch.beldenex.schnessen.model.repository.SurveyRepository

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

/**
 * Class for the round overview.
 */
class RoundsInteractor @Inject constructor(
    private val recordingRepository: RecordingRepository,
    private val surveyRepository: SurveyRepository,
    private val recordingSessionDataProvider: RecordingSessionDataProvider
) : BaseInteractor() {
    companion object {
        private var LOAD_GAME_SESSION_TAG = "PictureGameInteractor.LOAD_GAME_SESSION"
    }

    private var recordSession: RecordingSession = RecordingSession()

    private val sessionSubject: PublishSubject<ModelEvent<RecordingSession>> = PublishSubject.create()

    /**
     * True from the start of requestNewSession until the load succeeds, fails or finds no survey
     * id.
     */
    private val sessionLoadingActive = AtomicBoolean(false)

    /**
     * Gets the session emitter.
     *
     * @return The session emitter.
     */
    val sessionEmitter: Observable<ModelEvent<RecordingSession>>
        get() = sessionSubject

    /**
     * Requests the game session.
     *
     * @param newGame True if a new session needs to be created. False when a session already exist and should be reused.
     */
    fun requestSession(newGame: Boolean) {
        val recordingSession = recordingSessionDataProvider.recordingSession
        if (newGame || recordingSession == null) {
            requestNewSession()
        } else if (sessionLoadingActive.compareAndSet(false, false)) {
            recordSession = recordingSession
            sessionSubject.onNext(ModelEvent.Data(recordSession))
        }
    }

    private fun requestNewSession() {
        // Set first so that reuse requests arriving during the load are dropped.
        sessionLoadingActive.set(true)
        val surveyId = surveyRepository.getSurveyId()
        if (surveyId == null) {
            sessionLoadingActive.set(false)
            sessionSubject.onNext(ModelEvent.Error<RecordingSession>(DataStorageException("Survey id is null.")))
        } else {
            // The session is built from the second element of the returned pair and starts at
            // index 0.
            val sessionSingle = recordingRepository.getRecordingsBySurveyId(surveyId)
                .map { records -> RecordingSession(records.second, 0) }
                .doOnSuccess { recordingSession ->
                    if (recordingSession.rounds.isEmpty()) {
                        // A session without rounds becomes an error event instead of being stored.
                        throw RecordingSessionInteractor.AllPicturesRecordedException()
                    }
                    recordSession = recordingSession
                    // Storing it in the provider lets a later requestSession(false) and
                    // RecordingSessionInteractor pick up this session.
                    recordingSessionDataProvider.recordingSession = recordingSession
                    sessionLoadingActive.set(false)
                }
                // A failed load, or one with no rounds, ends loading too, so the stored session is
                // reused again.
                .doOnError { sessionLoadingActive.set(false) }

            // The retry action restarts the whole load, including the survey id lookup.
            transmitEvents(
                sessionSingle.retryable(LOAD_GAME_SESSION_TAG) { requestNewSession() },
                LOAD_GAME_SESSION_TAG,
                sessionSubject
            )
        }
    }

    /**
     * Only the round index changes and is written back to the provider; no event is emitted and
     * round is not range-checked.
     */
    fun setCurrentRound(round: Int) {
        recordSession.currentRoundIndex = round
        recordingSessionDataProvider.recordingSession = recordSession
    }

}
