/*
 * Stands between a rounds presenter and its views. Each RoundsView call becomes a command that
 * MvpViewState keeps in mViewCommands and replays to a view that attaches later, for example after
 * recreation. Every method follows the same order: build the command, let its strategy queue it in
 * beforeApply, call each attached view, then let the strategy finish with it in afterApply.
 * showError is kept until it has been applied once. Every other command replaces its earlier copy
 * with the same name and stays queued.
 */
package ch.beldenex.schnessen.presentation.presenter.rounds

import ch.beldenex.schnessen.presentation.error.UserError

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

// Records each call as a command and forwards it to all attached views.
class `RoundsView$$State` : MvpViewState<RoundsView>(), RoundsView {

    /**
     * Queued under OneExecutionStateStrategy, so afterApply drops it once a view has shown it, and
     * a later attach does not show the error again.
     */
    override fun showError(userError: UserError) {
        val command = ShowErrorCommand(userError)
        mViewCommands.beforeApply(command)

        // With no view attached this returns before afterApply, and the command stays queued.
        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.showError(userError)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy keys on the command name, so this replaces only an earlier show, not
     * a queued hide, and the newer of the two ends up last. For example, show then hide queues
     * [show, hide], so a view attached later ends up hidden.
     */
    override fun showSessionLoadingProgress() {
        val command = ShowSessionLoadingProgressCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.showSessionLoadingProgress()
        }

        mViewCommands.afterApply(command)
    }

    override fun hideSessionLoadingProgress() {
        val command = HideSessionLoadingProgressCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.hideSessionLoadingProgress()
        }

        mViewCommands.afterApply(command)
    }

    override fun showRounds(rounds: List<Pair<String, Boolean>>) {
        val command = ShowRoundsCommand(rounds)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.showRounds(rounds)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Stays queued after it is applied, so each later attach of a view, for example after
     * recreation, shows the message again.
     */
    override fun showAllRecordItemsRecordedMessage() {
        val command = ShowAllRecordItemsRecordedMessageCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.showAllRecordItemsRecordedMessage()
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(val userError: UserError) : ViewCommand<RoundsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RoundsView) = view.showError(userError)
    }

    inner class ShowSessionLoadingProgressCommand : ViewCommand<RoundsView>("showSessionLoadingProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RoundsView) = view.showSessionLoadingProgress()
    }

    inner class HideSessionLoadingProgressCommand : ViewCommand<RoundsView>("hideSessionLoadingProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RoundsView) = view.hideSessionLoadingProgress()
    }

    /**
     * Holds the rounds for replay. A later showRounds call replaces this command in the queue.
     */
    inner class ShowRoundsCommand(val rounds: List<Pair<String, Boolean>>) : ViewCommand<RoundsView>("showRounds", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RoundsView) = view.showRounds(rounds)
    }

    inner class ShowAllRecordItemsRecordedMessageCommand : ViewCommand<RoundsView>("showAllRecordItemsRecordedMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RoundsView) = view.showAllRecordItemsRecordedMessage()
    }
}
