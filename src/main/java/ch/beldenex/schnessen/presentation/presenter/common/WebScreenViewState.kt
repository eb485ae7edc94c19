/*
 * Moxy view state for the web screen: each call is wrapped in a command, recorded in the command
 * queue, then forwarded to every attached view. All five commands use AddToEndStrategy, which
 * appends each command without removing earlier ones. A view that attaches later is therefore
 * replayed every call in order, including each single progress update. Each method records the
 * command before checking for views, so calls made while no view is attached are still kept and
 * reach the view on attach.
 */
package ch.beldenex.schnessen.presentation.presenter.common

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

class `WebScreenView$$State` : MvpViewState<WebScreenView>(), WebScreenView {

    /**
     * Holds the argument so the call can be replayed later through apply.
     */
    inner class SetTitleCommand(val title: String) : ViewCommand<WebScreenView>("setTitle", AddToEndStrategy::class.java) {
        override fun apply(view: WebScreenView) {
            view.setTitle(title)
        }
    }

    override fun setTitle(title: String) {
        val command = SetTitleCommand(title)

        // Recording comes first so the call survives even when the early return below skips
        // delivery.
        mViewCommands.beforeApply(command)

        // With no views attached, delivery and afterApply are skipped, and the queued command is
        // all that remains.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setTitle(title)
        }

        // Lets the strategy act on the queue once the call has reached the views; reached only
        // when at least one view was present.
        mViewCommands.afterApply(command)
    }

    inner class UpdateProgressCommand(val progress: Int) : ViewCommand<WebScreenView>("updateProgress", AddToEndStrategy::class.java) {
        override fun apply(view: WebScreenView) {
            view.updateProgress(progress)
        }
    }

    override fun updateProgress(progress: Int) {
        val command = UpdateProgressCommand(progress)

        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.updateProgress(progress)
        }

        mViewCommands.afterApply(command)
    }

    inner class HideProgressCommand : ViewCommand<WebScreenView>("hideProgress", AddToEndStrategy::class.java) {
        override fun apply(view: WebScreenView) {
            view.hideProgress()
        }
    }

    override fun hideProgress() {
        val command = HideProgressCommand()

        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.hideProgress()
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowProgressCommand : ViewCommand<WebScreenView>("showProgress", AddToEndStrategy::class.java) {
        override fun apply(view: WebScreenView) {
            view.showProgress()
        }
    }

    override fun showProgress() {
        val command = ShowProgressCommand()

        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showProgress()
        }

        mViewCommands.afterApply(command)
    }

    inner class LoadUrlCommand(val url: String) : ViewCommand<WebScreenView>("loadUrl", AddToEndStrategy::class.java) {
        override fun apply(view: WebScreenView) {
            view.loadUrl(url)
        }
    }

    override fun loadUrl(url: String) {
        val command = LoadUrlCommand(url)

        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.loadUrl(url)
        }

        mViewCommands.afterApply(command)
    }
}
