package ch.beldenex.schnessen.presentation.presenter.rounds

import ch.beldenex.schnessen.presentation.error.UserError
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

/**
 * Each command replaces the last one of the same method, so a re-attached view gets only the
 * latest progress and rounds. Errors run once and are not replayed.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface RoundsView : MvpView {

    /**
     * Show an error message to the user.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError(userError: UserError)

    /**
     * Show session loading progress.
     */
    fun showSessionLoadingProgress()

    /**
     * Hide session loading progress.
     */
    fun hideSessionLoadingProgress()

    /**
     * Tell the view to show all rounds.
     */
    fun showRounds(rounds: List<Pair<String, Boolean>>)

    /**
     * Tell the user that he has recorded all available items.
     */
    fun showAllRecordItemsRecordedMessage()
}
