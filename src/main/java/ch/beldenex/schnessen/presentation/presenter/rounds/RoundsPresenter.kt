/*
 * Drives the rounds list screen: after injection it subscribes to the interactor's session events,
 * requests a session and registers the interactor with autoDispose. Loading events toggle progress
 * on the view, and a loaded session becomes a list of round names, each paired with whether it has
 * items. Errors become either an all-recorded message or a processed user error. Clicking a round
 * makes it current in the interactor, then navigates to the recording screen.
 */
package ch.beldenex.schnessen.presentation.presenter.rounds

import ch.beldenex.schnessen.di.DependencyManager
import ch.beldenex.schnessen.model.data.record.RecordingSession
import ch.beldenex.schnessen.model.exception.ApplicationException
import ch.beldenex.schnessen.model.interactor.record.RecordingSessionInteractor
import ch.beldenex.schnessen.model.interactor.rounds.RoundsInteractor
import ch.beldenex.schnessen.model.provider.ResourceProvider
import ch.beldenex.schnessen.presentation.error.ErrorProcessor
import ch.beldenex.schnessen.presentation.presenter.BasePresenter
import ch.beldenex.schnessen.presentation.view.screen.record.RecordingSessionScreen
import com.arellomobile.mvp.InjectViewState
import me.aartikov.alligator.Navigator
import javax.inject.Inject

@InjectViewState
class RoundsPresenter(newGame: Boolean) : BasePresenter<RoundsView>() {

    @Inject lateinit var interactor: RoundsInteractor
    @Inject lateinit var errorProcessor: ErrorProcessor
    @Inject lateinit var resourceProvider: ResourceProvider
    @Inject lateinit var navigator: Navigator

    init {
        // Must run first, because the lateinit fields used below throw if read before injection.
        DependencyManager.appComponent.inject(this)
        // The handlers are attached before reload is called further down.
        interactor.sessionEmitter.consumeModelEventsBy(
                viewState::showSessionLoadingProgress,
                viewState::hideSessionLoadingProgress,
                { recordingSession: RecordingSession ->
                    viewState.showRounds(recordingSession.rounds.map {
                        // A round with items yields (name, true) and an empty round yields (name,
                        // false).
                        Pair(it.name, it.items.isNotEmpty())
                    })
                },
                {},
                { e: ApplicationException ->
                    if (e is RecordingSessionInteractor.AllPicturesRecordedException) {
                        // This case reaches the view as its own message instead of going through
                        // the error processor.
                        viewState.showAllRecordItemsRecordedMessage()
                    } else {
                        viewState.showError(errorProcessor.processError(e))
                    }
                }
        )
        reload(newGame)
        autoDispose(interactor)
    }

    /**
     * Requests the session whose rounds are shown.
     */
    fun reload(newGame: Boolean) = interactor.requestSession(newGame)

    /**
     * Called if user clicks retry button.
     */
    fun userClickRetry() = interactor.retry()

    /**
     * Called if user clicks a round -> the corresponding round is selected and the user is shown
     * the record screen.
     */
    fun userClickedRound(index: Int) {
        // The round is selected before navigating, so it is set by the time the recording screen
        // opens.
        interactor.setCurrentRound(index)
        navigator.goForward(RecordingSessionScreen())
    }
}
