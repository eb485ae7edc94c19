/*
 * Drives the map screen: it injects its fields, shows an optional message, subscribes to the
 * interactor's marker events and then requests the pins. Load start and stop toggle a full-screen
 * loading state. Loaded areas first reset the camera to the configured default and then replace
 * the shown areas. Errors are turned into user errors by errorProcessor. User actions only forward
 * to the navigator or the interactor.
 */
package ch.beldenex.schnessen.presentation.presenter.map

import ch.beldenex.schnessen.app.SchnessenConfig
import ch.beldenex.schnessen.di.DependencyManager
import ch.beldenex.schnessen.model.data.map.Area
import ch.beldenex.schnessen.model.interactor.map.MapInteractor
import ch.beldenex.schnessen.presentation.error.ErrorProcessor
import ch.beldenex.schnessen.presentation.presenter.BasePresenter
import ch.beldenex.schnessen.presentation.view.screen.map.AreaDetailScreen
import ch.beldenex.schnessen.presentation.view.screen.survey.RecordingSurveyScreen

import com.arellomobile.mvp.InjectViewState

import javax.inject.Inject

import me.aartikov.alligator.Navigator

@InjectViewState
class MapPresenter(title: String?, message: String?) : BasePresenter<MapView>() {
    @Inject
    lateinit var config: SchnessenConfig

    @Inject
    lateinit var interactor: MapInteractor

    @Inject
    lateinit var errorProcessor: ErrorProcessor

    @Inject
    lateinit var navigator: Navigator

    init {
        // Must run first, because every lateinit field below is read later in this block.
        DependencyManager.appComponent.inject(this)

        // A null or empty message shows nothing, and this check guarantees message is non-null for
        // the !! below.
        if (!message.isNullOrEmpty()) {
            viewState.showMessage(title, message!!)
        }

        interactor.markerEmitter.consumeModelEventsBy(
                onStart = { viewState.showTotalLoading() },
                onStop = { viewState.hideTotalLoading() },
                onData = { areas ->
                    viewState.moveCameraToPosition(config.defaultMapCameraPosition)
                    viewState.setAreas(areas)
                },
                onError = { error -> viewState.showError(errorProcessor.processError(error)) }
        )
        autoDispose(interactor)
        interactor.requestLoadingPins()
    }

    fun retry() {
        interactor.retry()
    }

    fun userClickOnAddMarker() {
        navigator.goForward(RecordingSurveyScreen())
    }

    fun userSelectArea(area: Area) {
        navigator.goForward(AreaDetailScreen(area))
    }
}
