/*
 * Presenter for the detail screen of one recording item in an area: it loads the area's recordings
 * through the interactor and turns the result into view state. The constructor injects
 * dependencies, subscribes to the interactor's events, then starts the load, so every event
 * reaches a handler.
 */
package ch.beldenex.schnessen.presentation.presenter.map

import ch.beldenex.schnessen.di.DependencyManager
import ch.beldenex.schnessen.model.data.map.Area
import ch.beldenex.schnessen.model.data.map.AreaRecording
import ch.beldenex.schnessen.model.exception.ApplicationException
import ch.beldenex.schnessen.model.interactor.map.ItemAreaRecordingDetailInteractor
import ch.beldenex.schnessen.model.network.data.recording.TaskRecordingItem
import ch.beldenex.schnessen.presentation.error.ErrorProcessor
import ch.beldenex.schnessen.presentation.presenter.BasePresenter

import com.arellomobile.mvp.InjectViewState

import javax.inject.Inject

@InjectViewState
class ItemAreaRecordingDetailPresenter(area: Area, recordingItem: TaskRecordingItem): BasePresenter<ItemAreaRecordingDetailView>() {

    @Inject
    lateinit var interactor: ItemAreaRecordingDetailInteractor

    @Inject
    lateinit var errorProcessor: ErrorProcessor

    private val recordingItem: TaskRecordingItem

    /**
     * Injection must run before interactor or errorProcessor is read, because reading a lateinit
     * property earlier throws.
     */
    init {
        this.recordingItem = recordingItem
        DependencyManager.recordingAreasComponent.inject(this)

        // Handlers are registered before the load starts so no event from it is missed; the fourth
        // event is ignored.
        interactor.eventEmitter.consumeModelEventsBy(
                { viewState.showTotalLoading() },
                { viewState.hideTotalLoading()},
                {data -> updateData(data) },
                {},
                {e: ApplicationException -> viewState.showError(errorProcessor.processError(e))}
        )

        interactor.loadAreaRecordingDetail(area, recordingItem)
        autoDispose(interactor)
    }

    /**
     * A null or empty list shows the empty view. Otherwise the list shows, with a picture
     * preferred over text: picture "" and text "abc" shows the text, and neither is shown when
     * both are null or empty.
     */
    private fun updateData(data: List<AreaRecording>?) {
        if(data == null || data.isEmpty()) {
            viewState.hideList()
            viewState.showEmptyView()
        } else {
            viewState.showList()
            viewState.hideEmptyView()

            if(recordingItem.picture.isNullOrEmpty().not()) {
                viewState.showImage(recordingItem.picture!!)
            } else if(recordingItem.text.isNullOrEmpty().not()) {
                viewState.showText(recordingItem.text!!)
            }

            viewState.showRecordingData(data)

        }
    }
}
