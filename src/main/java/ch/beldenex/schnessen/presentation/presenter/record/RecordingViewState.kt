/*
 * Mirrors the recording screen's interface for the presenter, turning each call into a command,
 * queuing it under the declared strategy and forwarding it to every attached view. The queue
 * outlives the views, so content, send-button visibility and upload progress come back when a view
 * attaches again. Errors and the exit prompt are handed out once. Every method keeps the same
 * order: queue, check for views, forward, mark applied.
 */
package ch.beldenex.schnessen.presentation.presenter.record

import ch.beldenex.schnessen.model.data.record.RecordingType
import ch.beldenex.schnessen.presentation.error.UserError
import ch.beldenex.schnessen.presentation.view.manager.RecordManager

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

// Records each call as a command and forwards it to all attached views.
class `RecordingView$$State` : MvpViewState<RecordingView>(), RecordingView {

    override fun setupRecordManager(recordManager: RecordManager?) {
        val command = SetupRecordManagerCommand(recordManager)
        // Queuing first replaces any earlier SetupRecordManagerCommand, so only the newest manager
        // is replayed.
        mViewCommands.beforeApply(command)

        // An empty or absent view set ends the call without afterApply, which leaves the command
        // queued for the next attach.
        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.setupRecordManager(recordManager)
        }

        mViewCommands.afterApply(command)
    }

    override fun setContent(content: String?, recordingType: RecordingType?) {
        // Both arguments are stored together: setContent("x", A) followed by setContent("y", B)
        // replays only ("y", B), never a mix of the two.
        val command = SetContentCommand(content, recordingType)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.setContent(content, recordingType)
        }

        mViewCommands.afterApply(command)
    }

    override fun showSendButton() {
        val command = ShowSendButtonCommand()
        // Show and hide are separate command classes, so both can sit in the queue in call order.
        // After show, hide, show the queue holds hide then show, and replay ends with the button
        // visible.
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.showSendButton()
        }

        mViewCommands.afterApply(command)
    }

    override fun hideSendButton() {
        val command = HideSendButtonCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.hideSendButton()
        }

        mViewCommands.afterApply(command)
    }

    override fun showUploadingProgress() {
        // Upload progress pairs the same way as the send button, so the last of show or hide
        // issued is the one a reattached view ends on.
        val command = ShowUploadingProgressCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.showUploadingProgress()
        }

        mViewCommands.afterApply(command)
    }

    override fun hideUploadingProgress() {
        val command = HideUploadingProgressCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.hideUploadingProgress()
        }

        mViewCommands.afterApply(command)
    }

    override fun showError(error: UserError?) {
        val command = ShowErrorCommand(error)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.showError(error)
        }

        // afterApply drops this one-shot command once the views have it, so an error reaches each
        // attached view once.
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

    /**
     * The strategy class given to each command must agree with the interface annotation, because
     * the queue uses this value to place the command.
     */
    inner class ShowExitConfirmationCommand : ViewCommand<RecordingView>("showExitConfirmation", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RecordingView) = view.showExitConfirmation()
    }

    inner class ShowErrorCommand(val error: UserError?) : ViewCommand<RecordingView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RecordingView) = view.showError(error)
    }

    inner class HideUploadingProgressCommand : ViewCommand<RecordingView>("hideUploadingProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RecordingView) = view.hideUploadingProgress()
    }

    inner class ShowUploadingProgressCommand : ViewCommand<RecordingView>("showUploadingProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RecordingView) = view.showUploadingProgress()
    }

    inner class HideSendButtonCommand : ViewCommand<RecordingView>("hideSendButton", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RecordingView) = view.hideSendButton()
    }

    inner class ShowSendButtonCommand : ViewCommand<RecordingView>("showSendButton", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RecordingView) = view.showSendButton()
    }

    inner class SetContentCommand(val content: String?,
                                  val recordingType: RecordingType?) : ViewCommand<RecordingView>("setContent", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RecordingView) = view.setContent(content, recordingType)
    }

    /**
     * The manager reference stays inside this command for as long as the command remains queued.
     */
    inner class SetupRecordManagerCommand(val recordManager: RecordManager?) : ViewCommand<RecordingView>("setupRecordManager", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RecordingView) = view.setupRecordManager(recordManager)
    }
}
