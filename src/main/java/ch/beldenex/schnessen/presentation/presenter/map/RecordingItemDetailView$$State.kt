/*
 * Records the calls RecordingItemDetailPresenter makes on its view and forwards them to attached
 * views, keeping them queued for views that attach later. Every override queues its command before
 * checking for views. All six commands use AddToEndSingleStrategy: a new command removes any
 * earlier command of the same class and is placed at the end. The queue therefore holds at most
 * one command of each kind, ordered by each kind's latest call.
 */
package ch.beldenex.schnessen.presentation.presenter.map

import ch.beldenex.schnessen.model.data.map.MapPinType
import ch.beldenex.schnessen.model.network.data.recording.TaskRecordingItem

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy

class `RecordingItemDetailView$$State` : MvpViewState<RecordingItemDetailView>(), RecordingItemDetailView {
    override fun setMapPinType(mapPinType: MapPinType) {
        val command = SetMapPinTypeCommand(mapPinType)
        mViewCommands.beforeApply(command)
        // When no view is attached, the call stops here and remains only as the queued command.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.setMapPinType(mapPinType)
        }
        mViewCommands.afterApply(command)
    }
    /**
     * hideList and showList are separate kinds, so both can sit in the queue, and the one queued
     * later wins on replay. Example: an empty update followed by a full one leaves hideList,
     * showEmptyView, showList, hideEmptyView, showRecordingData, so a new view ends with the list
     * shown. Another empty update moves hideList and showEmptyView to the end, so the list ends
     * hidden.
     */
    override fun hideList() {
        val command = HideListCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.hideList()
        }
        mViewCommands.afterApply(command)
    }
    override fun showEmptyView() {
        val command = ShowEmptyViewCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showEmptyView()
        }
        mViewCommands.afterApply(command)
    }
    override fun showList() {
        val command = ShowListCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showList()
        }
        mViewCommands.afterApply(command)
    }
    override fun hideEmptyView() {
        val command = HideEmptyViewCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.hideEmptyView()
        }
        mViewCommands.afterApply(command)
    }
    override fun showRecordingData(data: List<TaskRecordingItem>) {
        val command = ShowRecordingDataCommand(data)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showRecordingData(data)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Stores the list reference as passed in. Only the latest data command stays in the queue.
     */
    inner class ShowRecordingDataCommand(val data: List<TaskRecordingItem>) : ViewCommand<RecordingItemDetailView>("showRecordingData", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RecordingItemDetailView) {
            view.showRecordingData(data)
        }
    }
    inner class HideEmptyViewCommand : ViewCommand<RecordingItemDetailView>("hideEmptyView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RecordingItemDetailView) {
            view.hideEmptyView()
        }
    }
    inner class ShowListCommand : ViewCommand<RecordingItemDetailView>("showList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RecordingItemDetailView) {
            view.showList()
        }
    }
    inner class ShowEmptyViewCommand : ViewCommand<RecordingItemDetailView>("showEmptyView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RecordingItemDetailView) {
            view.showEmptyView()
        }
    }
    inner class HideListCommand : ViewCommand<RecordingItemDetailView>("hideList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RecordingItemDetailView) {
            view.hideList()
        }
    }
    /**
     * Only the newest pin type is replayed to a view that attaches.
     */
    inner class SetMapPinTypeCommand(val mapPinType: MapPinType) : ViewCommand<RecordingItemDetailView>("setMapPinType", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RecordingItemDetailView) {
            view.setMapPinType(mapPinType)
        }
    }
}
