/*
 * Presents a recording session. After injection it binds the session stream to loading progress, a
 * position title and error display. It then maps session events from the interactor onto
 * navigation between RecordingScreen instances or back to the menu, and finally requests the
 * session. Exit and retry clicks are forwarded to the interactor.
 */
package ch.beldenex.schnessen.presentation.presenter.record

import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.di.DependencyManager
import ch.beldenex.schnessen.model.event.RecordingSessionEvent
import ch.beldenex.schnessen.model.interactor.record.RecordingSessionInteractor
import ch.beldenex.schnessen.model.provider.ResourceProvider
import ch.beldenex.schnessen.presentation.error.ErrorProcessor
import ch.beldenex.schnessen.presentation.presenter.BasePresenter
import ch.beldenex.schnessen.presentation.view.animation.ReplaceBackAnimationData
import ch.beldenex.schnessen.presentation.view.screen.common.MenuScreen
import ch.beldenex.schnessen.presentation.view.screen.record.RecordingScreen
import com.arellomobile.mvp.InjectViewState
import javax.inject.Inject
import me.aartikov.alligator.Navigator

@InjectViewState
class RecordingSessionPresenter : BasePresenter<RecordingSessionView>() {

    @Inject
    lateinit var interactor: RecordingSessionInteractor

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var errorProcessor: ErrorProcessor

    init {
        // Runs before any lateinit field below is read, because reading one earlier throws.
        DependencyManager.recordingComponent.inject(this)

        // The title uses a one-based position, so currentIndex 0 in a 5-record session yields the
        // template arguments 1 and 5. AllPicturesRecordedException is shown as a dedicated message
        // rather than as a processed error.
        interactor.sessionEmitter.consumeModelEventsBy(
            onStart = viewState::showSessionLoadingProgress,
            onStop = viewState::hideSessionLoadingProgress,
            onData = {
                viewState.setTitle(
                    resourceProvider.getString(
                        R.string.recording_titleTemplate,
                        it.currentIndex + 1,
                        it.records.size
                    )
                )
            },
            onError = {
                if (it is RecordingSessionInteractor.AllPicturesRecordedException)
                    viewState.showAllRecordItemsRecordedMessage()
                else
                    viewState.showError(errorProcessor.processError(it))
            }
        )

        // NewRecord resets navigation to the first record's screen, while NextRecord and
        // PreviousRecord replace the current screen. PreviousRecord uses the back animation and
        // does nothing when its record is null. Exit goes back to MenuScreen.
        interactor.eventEmitter.consumeBy { event ->
            when (event) {
                is RecordingSessionEvent.NewRecord -> navigator.reset(RecordingScreen(event.firstRecord))
                is RecordingSessionEvent.FinishRecording -> viewState.successRecording()
                is RecordingSessionEvent.NextRecord -> navigator.replace(RecordingScreen(event.record))
                is RecordingSessionEvent.PreviousRecord -> event.record?.let { record -> navigator.replace(RecordingScreen(record), ReplaceBackAnimationData()) }
                is RecordingSessionEvent.Exit -> navigator.goBackTo(MenuScreen::class.java)
                is RecordingSessionEvent.ExitConfirmation -> viewState.showExitConfirmation()
            }
        }

        // Requested only after all the subscriptions above are registered.
        interactor.requestSession()
        interactor.autoDispose()
    }

    fun userClickExit(confirmationRequired: Boolean) {
        interactor.exitGame(confirmationRequired)
    }

    fun userClickRetry() {
        interactor.retry()
    }
}
