/*
 * Records each call a presenter makes on a RecordingAreasDetailView and forwards it to the
 * attached views, so that a view attaching later can be brought up to date. Each override wraps
 * its arguments in a command, queues it, and then calls the same method on each attached view. All
 * six commands use AddToEndStrategy, so the queue keeps every call in call order, duplicates
 * included. For example, calling setTitle twice stores both titles, and a newly attached view
 * receives both, the second one last.
 */
package ch.beldenex.schnessen.presentation.presenter.map

import ch.beldenex.schnessen.model.data.map.MapPinType
import ch.beldenex.schnessen.presentation.error.UserError

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

/**
 * Every override follows the same steps in the same order. The command is queued before the early
 * return, so a call made while no view is attached is still kept for replay.
 */
class `RecordingAreasDetailView$$State` : MvpViewState<RecordingAreasDetailView>(), RecordingAreasDetailView {
    override fun setTitle(title: String) {
        val command = SetTitleCommand(title)
        mViewCommands.beforeApply(command)
        // When no view is attached, the call ends here and survives only as the queued command.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.setTitle(title)
        }
        mViewCommands.afterApply(command)
    }
    /**
     * The command stores the list reference as given, so a replay hands each view the same list
     * object the presenter passed.
     */
    override fun applyScreens(mapPinTypes: List<MapPinType>) {
        val command = ApplyScreensCommand(mapPinTypes)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.applyScreens(mapPinTypes)
        }
        mViewCommands.afterApply(command)
    }
    override fun selectTab(mapPinType: MapPinType) {
        val command = SelectTabCommand(mapPinType)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.selectTab(mapPinType)
        }
        mViewCommands.afterApply(command)
    }
    override fun showTotalLoading() {
        val command = ShowTotalLoadingCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showTotalLoading()
        }
        mViewCommands.afterApply(command)
    }
    override fun hideTotalLoading() {
        val command = HideTotalLoadingCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.hideTotalLoading()
        }
        mViewCommands.afterApply(command)
    }
    override fun showError(userError: UserError) {
        val command = ShowErrorCommand(userError)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showError(userError)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Each command holds the arguments of one call and replays that call on a view. The string is
     * the command's tag, and AddToEndStrategy decides how the command is queued.
     */
    inner class ShowErrorCommand(val userError: UserError) : ViewCommand<RecordingAreasDetailView>("showError", AddToEndStrategy::class.java) {
        override fun apply(view: RecordingAreasDetailView) {
            view.showError(userError)
        }
    }
    inner class HideTotalLoadingCommand : ViewCommand<RecordingAreasDetailView>("hideTotalLoading", AddToEndStrategy::class.java) {
        override fun apply(view: RecordingAreasDetailView) {
            view.hideTotalLoading()
        }
    }
    inner class ShowTotalLoadingCommand : ViewCommand<RecordingAreasDetailView>("showTotalLoading", AddToEndStrategy::class.java) {
        override fun apply(view: RecordingAreasDetailView) {
            view.showTotalLoading()
        }
    }
    inner class SelectTabCommand(val mapPinType: MapPinType) : ViewCommand<RecordingAreasDetailView>("selectTab", AddToEndStrategy::class.java) {
        override fun apply(view: RecordingAreasDetailView) {
            view.selectTab(mapPinType)
        }
    }
    inner class ApplyScreensCommand(val mapPinTypes: List<MapPinType>) : ViewCommand<RecordingAreasDetailView>("applyScreens", AddToEndStrategy::class.java) {
        override fun apply(view: RecordingAreasDetailView) {
            view.applyScreens(mapPinTypes)
        }
    }
    /**
     * Because every setTitle call stays queued, a replay passes through the older titles before
     * reaching the latest one.
     */
    inner class SetTitleCommand(val title: String) : ViewCommand<RecordingAreasDetailView>("setTitle", AddToEndStrategy::class.java) {
        override fun apply(view: RecordingAreasDetailView) {
            view.setTitle(title)
        }
    }
}
