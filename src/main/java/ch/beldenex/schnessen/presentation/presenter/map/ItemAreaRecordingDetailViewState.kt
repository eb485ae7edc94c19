/*
 * Moxy view state for the recording detail screen: each call becomes a command that is recorded in
 * the queue and then forwarded to every attached view, and the queue is replayed to views that
 * attach later. Every command uses AddToEndSingleStrategy, which removes an earlier command of the
 * same class before appending. The queue therefore holds at most one command of each kind, ordered
 * by when each was last called. The presenter's viewState is an instance of this class, supplied
 * through the ViewStateProvider.
 */
package ch.beldenex.schnessen.presentation.presenter.map

import ch.beldenex.schnessen.model.data.map.AreaRecording
import ch.beldenex.schnessen.presentation.error.UserError

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy

class `ItemAreaRecordingDetailView$$State` : MvpViewState<ItemAreaRecordingDetailView>(), ItemAreaRecordingDetailView {

    /**
     * Commands without arguments need no fields; replaying one just repeats the call.
     */
    inner class HideListCommand : ViewCommand<ItemAreaRecordingDetailView>("hideList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ItemAreaRecordingDetailView) {
            view.hideList()
        }
    }

    /**
     * Pairs with showList: both kinds can sit in the queue together, so the order of their last
     * calls decides the replayed result. For example, showList, hideList, showList leaves
     * [hideList, showList], and the list ends shown.
     */
    override fun hideList() {
        val command = HideListCommand()

        // Records first, dropping any earlier HideListCommand, so the call is kept even if no view
        // is attached yet.
        mViewCommands.beforeApply(command)

        // With no views, the command stays queued for replay and afterApply is skipped.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.hideList()
        }

        // Reached only when at least one view received the call.
        mViewCommands.afterApply(command)
    }

    inner class ShowEmptyViewCommand : ViewCommand<ItemAreaRecordingDetailView>("showEmptyView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ItemAreaRecordingDetailView) {
            view.showEmptyView()
        }
    }

    /**
     * Works like hideList; the presenter calls it together with hideList when the loaded list is
     * null or empty.
     */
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

    inner class ShowListCommand : ViewCommand<ItemAreaRecordingDetailView>("showList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ItemAreaRecordingDetailView) {
            view.showList()
        }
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

    inner class HideEmptyViewCommand : ViewCommand<ItemAreaRecordingDetailView>("hideEmptyView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ItemAreaRecordingDetailView) {
            view.hideEmptyView()
        }
    }

    /**
     * The presenter calls it after showList; both commands stay queued, so replay restores the
     * same pairing.
     */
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

    /**
     * Keeps the list reference, which is what a later replay hands to the view.
     */
    inner class ShowRecordingDataCommand(val data: List<AreaRecording>) : ViewCommand<ItemAreaRecordingDetailView>("showRecordingData", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ItemAreaRecordingDetailView) {
            view.showRecordingData(data)
        }
    }

    /**
     * A second call replaces the first in the queue, so a reattached view receives only the newest
     * data: lists of 3 then 5 recordings replay as the 5.
     */
    override fun showRecordingData(data: List<AreaRecording>) {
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

    inner class StopAudioCommand : ViewCommand<ItemAreaRecordingDetailView>("stopAudio", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ItemAreaRecordingDetailView) {
            view.stopAudio()
        }
    }

    /**
     * Queued like the others, so a view attaching after this call still receives stopAudio on
     * replay.
     */
    override fun stopAudio() {
        val command = StopAudioCommand()

        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.stopAudio()
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowImageCommand(val picture: String) : ViewCommand<ItemAreaRecordingDetailView>("showImage", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ItemAreaRecordingDetailView) {
            view.showImage(picture)
        }
    }

    /**
     * Independent of ShowTextCommand, so if both are called, both stay queued and replay in order
     * of their last calls.
     */
    override fun showImage(picture: String) {
        val command = ShowImageCommand(picture)

        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showImage(picture)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowTextCommand(val text: String) : ViewCommand<ItemAreaRecordingDetailView>("showText", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ItemAreaRecordingDetailView) {
            view.showText(text)
        }
    }

    override fun showText(text: String) {
        val command = ShowTextCommand(text)

        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showText(text)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowTotalLoadingCommand : ViewCommand<ItemAreaRecordingDetailView>("showTotalLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ItemAreaRecordingDetailView) {
            view.showTotalLoading()
        }
    }

    /**
     * Show and hide are separate command classes: after show then hide, the queue holds
     * [showTotalLoading, hideTotalLoading], so replay ends with loading hidden.
     */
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

    inner class HideTotalLoadingCommand : ViewCommand<ItemAreaRecordingDetailView>("hideTotalLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ItemAreaRecordingDetailView) {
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

    /**
     * Only the latest error is kept, and it stays queued, so it is replayed to a view that
     * attaches later.
     */
    inner class ShowErrorCommand(val userError: UserError) : ViewCommand<ItemAreaRecordingDetailView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ItemAreaRecordingDetailView) {
            view.showError(userError)
        }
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
}
