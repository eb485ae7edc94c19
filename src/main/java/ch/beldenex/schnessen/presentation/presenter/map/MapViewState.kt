/*
 * Buffers MapView calls for Moxy so they survive the screen's view being detached. Each method
 * wraps its arguments in a command and hands it to the queue with beforeApply so the strategy can
 * record it. It then calls every attached view directly and reports back with afterApply. When no
 * view is attached, it stops after beforeApply and leaves the command queued, and the queue later
 * runs the command's apply when a view attaches.
 */
package ch.beldenex.schnessen.presentation.presenter.map

import ch.beldenex.schnessen.model.data.common.MapCameraPosition
import ch.beldenex.schnessen.model.data.map.Area
import ch.beldenex.schnessen.presentation.error.UserError

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

/**
 * Every MapView method follows the same three steps; only the command class and its strategy
 * differ.
 */
class `MapView$$State` : MvpViewState<MapView>(), MapView {
    inner class ShowTotalLoadingCommand
        : ViewCommand<MapView>("showTotalLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MapView) {
            view.showTotalLoading()
        }
    }

    /**
     * Example: called twice while detached, the AddToEndSingle strategy drops the first
     * ShowTotalLoadingCommand, so only one is replayed. A later hideTotalLoading is a different
     * command class, so it is queued after it and replayed in that order.
     */
    override fun showTotalLoading() {
        val command = ShowTotalLoadingCommand()
        // Must come before the view check so the command is recorded even when nothing is
        // attached.
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showTotalLoading()
        }

        // The early return skips this, so afterApply runs only when views have actually received
        // the call.
        mViewCommands.afterApply(command)
    }

    inner class HideTotalLoadingCommand
        : ViewCommand<MapView>("hideTotalLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MapView) {
            view.hideTotalLoading()
        }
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

    inner class ShowErrorCommand(
            val userError: UserError
    ) : ViewCommand<MapView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MapView) {
            view.showError(userError)
        }
    }

    /**
     * Under OneExecutionStateStrategy the command stays queued only until it has been delivered,
     * so a view that attaches afterwards does not see an old error.
     */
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

    inner class SetAreasCommand(
            val areas: List<Area>
    ) : ViewCommand<MapView>("setAreas", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MapView) {
            view.setAreas(areas)
        }
    }

    override fun setAreas(areas: List<Area>) {
        // Only the newest area list stays queued, because an older SetAreasCommand is replaced.
        val command = SetAreasCommand(areas)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setAreas(areas)
        }

        mViewCommands.afterApply(command)
    }

    inner class MoveCameraToPositionCommand(
            val defaultMapCameraPosition: MapCameraPosition
    ) : ViewCommand<MapView>("moveCameraToPosition", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MapView) {
            view.moveCameraToPosition(defaultMapCameraPosition)
        }
    }

    override fun moveCameraToPosition(defaultMapCameraPosition: MapCameraPosition) {
        val command = MoveCameraToPositionCommand(defaultMapCameraPosition)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.moveCameraToPosition(defaultMapCameraPosition)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowMessageCommand(
            val title: String?,
            val message: String
    ) : ViewCommand<MapView>("showMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MapView) {
            view.showMessage(title, message)
        }
    }

    /**
     * title stays nullable all the way through the command, matching MapView.showMessage, while
     * message is always non-null.
     */
    override fun showMessage(title: String?, message: String) {
        val command = ShowMessageCommand(title, message)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showMessage(title, message)
        }

        mViewCommands.afterApply(command)
    }
}
