/*
 * Sits between a presenter and the views of the recording-session screen, turning each call into a
 * command object that its strategy queues and that is then applied to every attached view. Each
 * method builds the command, queues it, forwards the call to the views and, only if at least one
 * view got it, marks it applied. With no view attached the command stays queued, and Moxy replays
 * it when a view attaches. The inner command classes keep the arguments so that a replay repeats
 * the exact call.
 */
package ch.beldenex.schnessen.presentation.presenter.record

import ch.beldenex.schnessen.presentation.error.UserError

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

// Records each call as a command and forwards it to all attached views.
class `RecordingSessionView$$State` : MvpViewState<RecordingSessionView>(), RecordingSessionView {

    override fun showSessionLoadingProgress() {
        val command = ShowSessionLoadingProgressCommand()
        // Queuing comes before the view check so the call is kept even when no view is listening.
        // Under AddToEndSingleStrategy it also drops an earlier command of the same class: show,
        // hide, show leaves hide then show, so replay ends with progress visible.
        mViewCommands.beforeApply(command)

        // Returning here skips afterApply, and that is what keeps the command for the next view
        // that attaches.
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

    override fun setTitle(title: String?) {
        // Calling setTitle("A") and then setTitle("B") with no view leaves only the "B" command,
        // because the earlier SetTitleCommand is replaced.
        val command = SetTitleCommand(title)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.setTitle(title)
        }

        mViewCommands.afterApply(command)
    }

    override fun showAllRecordItemsRecordedMessage() {
        val command = ShowAllRecordItemsRecordedMessageCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.showAllRecordItemsRecordedMessage()
        }

        mViewCommands.afterApply(command)
    }

    override fun showError(userError: UserError?) {
        val command = ShowErrorCommand(userError)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.showError(userError)
        }

        // For this one-shot command, afterApply removes it from the queue, so an error shown to a
        // live view is not shown again after reattach; with no view it waits and is shown once on
        // attach.
        mViewCommands.afterApply(command)
    }

    override fun showExitConfirmation() {
        val command = ShowExitConfirmationCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.showExitConfirmation()
        }

        mViewCommands.afterApply(command)
    }

    override fun successRecording() {
        val command = SuccessRecordingCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.successRecording()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The tag and strategy class passed here match the method name and its annotation in the
     * interface. The queue places commands by this strategy value, not by the annotation.
     */
    inner class SuccessRecordingCommand : ViewCommand<RecordingSessionView>("successRecording", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RecordingSessionView) = view.successRecording()
    }

    inner class ShowExitConfirmationCommand : ViewCommand<RecordingSessionView>("showExitConfirmation", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RecordingSessionView) = view.showExitConfirmation()
    }

    inner class ShowErrorCommand(val userError: UserError?) : ViewCommand<RecordingSessionView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RecordingSessionView) = view.showError(userError)
    }

    inner class ShowAllRecordItemsRecordedMessageCommand : ViewCommand<RecordingSessionView>("showAllRecordItemsRecordedMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RecordingSessionView) = view.showAllRecordItemsRecordedMessage()
    }

    inner class SetTitleCommand(val title: String?) : ViewCommand<RecordingSessionView>("setTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RecordingSessionView) = view.setTitle(title)
    }

    inner class HideSessionLoadingProgressCommand : ViewCommand<RecordingSessionView>("hideSessionLoadingProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RecordingSessionView) = view.hideSessionLoadingProgress()
    }

    inner class ShowSessionLoadingProgressCommand : ViewCommand<RecordingSessionView>("showSessionLoadingProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RecordingSessionView) = view.showSessionLoadingProgress()
    }
}
