/*
 * Declares what a presenter can ask of the recording-session screen; unmarked calls are kept for
 * replay, latest per method, while the three marked below run once.
 */
package ch.beldenex.schnessen.presentation.presenter.record

import ch.beldenex.schnessen.presentation.error.UserError

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface RecordingSessionView : MvpView {
    fun showSessionLoadingProgress()

    fun hideSessionLoadingProgress()

    fun setTitle(title: String?)

    fun showAllRecordItemsRecordedMessage()

    /**
     * Errors, the exit prompt and the success signal reach each attached view once and are not
     * replayed when a view reattaches.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showError(userError: UserError?)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showExitConfirmation()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun successRecording()
}
