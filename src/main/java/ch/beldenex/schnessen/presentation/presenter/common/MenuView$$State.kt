/*
 * Stands in for MenuView. Each show or hide call is recorded as a command and then applied to
 * every attached view. Because of this, a view that attaches later still receives the latest
 * indicator state.
 */
package ch.beldenex.schnessen.presentation.presenter.common

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy

class `MenuView$$State` : MvpViewState<MenuView>(), MenuView {

    override fun showHasMoreRecordings() {
        val command = ShowHasMoreRecordingsCommand()
        // The command is recorded before the view check, so it is kept even when no view is
        // attached.
        mViewCommands!!.beforeApply(command)

        // With no views attached, the method returns before afterApply, leaving the command only
        // in the queue.
        if (mViews == null || mViews!!.isEmpty()) return

        for (view in mViews!!) {
            view.showHasMoreRecordings()
        }
        mViewCommands!!.afterApply(command)
    }

    override fun hideHasMoreRecordings() {
        val command = HideHasMoreRecordingsCommand()
        mViewCommands!!.beforeApply(command)

        if (mViews == null || mViews!!.isEmpty()) return

        for (view in mViews!!) {
            view.hideHasMoreRecordings()
        }
        mViewCommands!!.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy drops any earlier command of the same class and appends this one.
     * Repeated shows therefore keep only one entry.
     */
    inner class ShowHasMoreRecordingsCommand: ViewCommand<MenuView>("showHasMoreRecordings", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MenuView) {
            view.showHasMoreRecordings()
        }
    }

    inner class HideHasMoreRecordingsCommand: ViewCommand<MenuView>("hideHasMoreRecordings", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MenuView) {
            view.hideHasMoreRecordings()
        }
    }
}
