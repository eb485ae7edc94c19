/*
 * Records LocationView calls so the screen can be rebuilt when a view attaches again. Each method
 * wraps its arguments in a command and passes it to the queue through beforeApply. Then, only if
 * views are attached, it calls each view directly and reports afterApply. With no view attached
 * the command stays in the queue for replay. Each command's strategy matches the annotation on its
 * LocationView method.
 */
package ch.beldenex.schnessen.presentation.presenter.common

import ch.beldenex.schnessen.model.data.common.MapCameraPosition
import ch.beldenex.schnessen.presentation.error.UserError
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.google.android.gms.maps.model.LatLng

open class `LocationView$$State` : MvpViewState<LocationView>(), LocationView {

    override fun setCameraPosition(position: MapCameraPosition, animate: Boolean) {
        val setCommand = SetCameraPositionCommand(position, animate)
        // beforeApply runs even with no views, so the queue keeps the call for later replay
        // according to its strategy.
        mViewCommands.beforeApply(setCommand)
        if (!mViews.isNullOrEmpty()) {
            mViews.forEach { it.setCameraPosition(position, animate) }
            // afterApply comes after the direct calls; for a one-execution command this is where
            // it leaves the queue, so a camera move shown to a live view is not replayed.
            mViewCommands.afterApply(setCommand)
        }
    }

    override fun setMarkerPosition(latLng: LatLng) {
        val setCommand = SetMarkerPositionCommand(latLng)
        mViewCommands.beforeApply(setCommand)
        if (!mViews.isNullOrEmpty()) {
            mViews.forEach { it.setMarkerPosition(latLng) }
            mViewCommands.afterApply(setCommand)
        }
    }

    override fun setLocationName(name: String) {
        val setCommand = SetLocationNameCommand(name)
        mViewCommands.beforeApply(setCommand)
        if (!mViews.isNullOrEmpty()) {
            mViews.forEach { it.setLocationName(name) }
            mViewCommands.afterApply(setCommand)
        }
    }

    override fun showDoneButton() {
        val showCommand = ShowDoneButtonCommand()
        mViewCommands.beforeApply(showCommand)
        if (!mViews.isNullOrEmpty()) {
            mViews.forEach { it.showDoneButton() }
            mViewCommands.afterApply(showCommand)
        }
    }

    override fun hideDoneButton() {
        val hideCommand = HideDoneButtonCommand()
        mViewCommands.beforeApply(hideCommand)
        if (!mViews.isNullOrEmpty()) {
            mViews.forEach { it.hideDoneButton() }
            mViewCommands.afterApply(hideCommand)
        }
    }

    override fun showLocationLoading() {
        val showCommand = ShowLocationLoadingCommand()
        mViewCommands.beforeApply(showCommand)
        if (!mViews.isNullOrEmpty()) {
            mViews.forEach { it.showLocationLoading() }
            mViewCommands.afterApply(showCommand)
        }
    }

    override fun hideLocationLoading() {
        val hideCommand = HideLocationLoadingCommand()
        mViewCommands.beforeApply(hideCommand)
        if (!mViews.isNullOrEmpty()) {
            mViews.forEach { it.hideLocationLoading() }
            mViewCommands.afterApply(hideCommand)
        }
    }

    override fun showError(error: UserError) {
        val showCommand = ShowErrorCommand(error)
        mViewCommands.beforeApply(showCommand)
        if (!mViews.isNullOrEmpty()) {
            mViews.forEach { it.showError(error) }
            mViewCommands.afterApply(showCommand)
        }
    }

    /**
     * One-execution strategy: the camera move is applied once and is not replayed when a view
     * attaches again.
     */
    inner class SetCameraPositionCommand(
        val position: MapCameraPosition,
        val animate: Boolean
    ) : ViewCommand<LocationView>(
        "setCameraPosition", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: LocationView) {
            view.setCameraPosition(position, animate)
        }
    }

    /**
     * Add-to-end-single: a new marker command replaces the previous one, so only the latest
     * position is replayed.
     */
    inner class SetMarkerPositionCommand(
        val latLng: LatLng
    ) : ViewCommand<LocationView>(
        "setMarkerPosition", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: LocationView) {
            view.setMarkerPosition(latLng)
        }
    }

    inner class SetLocationNameCommand(
        val name: String
    ) : ViewCommand<LocationView>(
        "setLocationName", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: LocationView) {
            view.setLocationName(name)
        }
    }

    /**
     * Show and hide are separate classes, so both can sit in the queue, and each new one moves to
     * the end. For example, show, hide, show leaves hide then show, and replay ends with the
     * button shown.
     */
    inner class ShowDoneButtonCommand : ViewCommand<LocationView>(
        "showDoneButton", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: LocationView) {
            view.showDoneButton()
        }
    }

    inner class HideDoneButtonCommand : ViewCommand<LocationView>(
        "hideDoneButton", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: LocationView) {
            view.hideDoneButton()
        }
    }

    /**
     * As with the done button, whichever of show or hide loading came last is replayed last, so
     * the indicator ends in its final state.
     */
    inner class ShowLocationLoadingCommand : ViewCommand<LocationView>(
        "showLocationLoading", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: LocationView) {
            view.showLocationLoading()
        }
    }

    inner class HideLocationLoadingCommand : ViewCommand<LocationView>(
        "hideLocationLoading", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: LocationView) {
            view.hideLocationLoading()
        }
    }

    /**
     * One-execution, like the camera command, so an error reaches a view once and does not
     * reappear on reattach. One issued while no view is attached waits in the queue.
     */
    inner class ShowErrorCommand(
        val error: UserError
    ) : ViewCommand<LocationView>(
        "showError", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: LocationView) {
            view.showError(error)
        }
    }

}
