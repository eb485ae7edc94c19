/*
 * Runs the area-detail screen with one tab per pin type: it injects its fields, shows the area
 * name as title, subscribes to the detail interactor's events and loads the given area. Each
 * successful load rebuilds the tabs from the loaded keys. It then reselects the pin type kept in
 * RecordingAreasStateProvider, which userChangeTab updates.
 */
package ch.beldenex.schnessen.presentation.presenter.map

import ch.beldenex.schnessen.di.DependencyManager
import ch.beldenex.schnessen.model.data.map.Area
import ch.beldenex.schnessen.model.data.map.MapPinType
import ch.beldenex.schnessen.model.interactor.map.MapDetailInteractor
import ch.beldenex.schnessen.model.provider.RecordingAreasStateProvider
import ch.beldenex.schnessen.presentation.error.ErrorProcessor
import ch.beldenex.schnessen.presentation.presenter.BasePresenter

import com.arellomobile.mvp.InjectViewState

import javax.inject.Inject

import me.aartikov.alligator.Navigator

@InjectViewState
class RecordingAreasDetailPresenter(area: Area) : BasePresenter<RecordingAreasDetailView>() {
    init {
        // The lateinit fields declared below have no initializers, so the values injected here are
        // not overwritten and can be used in this block.
        DependencyManager.recordingAreasComponent.inject(this)

        viewState.setTitle(area.areaName.value)

        interactor.eventEmitter.consumeModelEventsBy(
                onStart = { viewState.showTotalLoading() },
                onStop = { viewState.hideTotalLoading() },
                onData = { items ->
                    viewState.applyScreens(items.keys.sortedBy { it.ordinal })
                    viewState.selectTab(recordingAreasStateProvider.getMapPinType())
                },
                onError = { error -> viewState.showError(errorProcessor.processError(error)) }
        )

        interactor.loadByArea(area)

        autoDispose(interactor)
    }

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var recordingAreasStateProvider: RecordingAreasStateProvider

    @Inject
    lateinit var interactor: MapDetailInteractor

    @Inject
    lateinit var errorProcessor: ErrorProcessor

    fun updateCurrentTabPosition() {
        viewState.selectTab(recordingAreasStateProvider.getMapPinType())
    }

    fun userChangeTab(mapPinType: MapPinType) {
        // The view is not told here. selectTab is sent only after a successful load or from
        // updateCurrentTabPosition.
        recordingAreasStateProvider.requestChangeMapPinType(mapPinType)
    }

    fun retry() {
        interactor.retry()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clears the recording-areas component after the base presenter has been destroyed.
        DependencyManager.clearRecordingAreasComponent()
    }
}
