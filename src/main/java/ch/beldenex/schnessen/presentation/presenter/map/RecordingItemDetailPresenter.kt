/*
 * Presenter for the recording items of one MapPinType. It loads the list once on creation and
 * switches the view between the list and the empty view.
 */
package ch.beldenex.schnessen.presentation.presenter.map

import ch.beldenex.schnessen.di.DependencyManager
import ch.beldenex.schnessen.model.data.map.MapPinType
import ch.beldenex.schnessen.model.network.data.recording.TaskRecordingItem
import ch.beldenex.schnessen.model.provider.RecordingAreasStateProvider
import ch.beldenex.schnessen.presentation.presenter.BasePresenter

import com.arellomobile.mvp.InjectViewState

import javax.inject.Inject

@InjectViewState
class RecordingItemDetailPresenter(mapPinType: MapPinType) : BasePresenter<RecordingItemDetailView>() {
    @Inject
    lateinit var recordingAreasStateProvider: RecordingAreasStateProvider

    init {
        // This must run first because it fills the lateinit provider that the next lines read.
        DependencyManager.recordingAreasComponent.inject(this)
        viewState.setMapPinType(mapPinType)
        // When items share an id, only the first occurrence is kept. A pin type with no map entry
        // yields null, which leads to the empty view.
        updateData(recordingAreasStateProvider.areasRecordingMap[mapPinType]?.distinctBy { it.id })
    }

    /**
     * Null and empty lists are handled alike. Otherwise the list is shown before its data is
     * passed in.
     */
    fun updateData(data: List<TaskRecordingItem>?) {
        if (data == null || data.isEmpty()) {
            viewState.hideList()
            viewState.showEmptyView()
        } else {
            viewState.showList()
            viewState.hideEmptyView()
            viewState.showRecordingData(data)
        }
    }
}
