/*
 * Drives a map for picking a location, starting from an optional earlier pick and handing the
 * final choice back to the caller. Map taps move the marker and ask the interactor to resolve the
 * point; the interactor's events update the name, loading indicator and done button.
 * selectedLocation gates userClickDone.
 */
package ch.beldenex.schnessen.presentation.presenter.common

import ch.beldenex.schnessen.app.SchnessenConfig
import ch.beldenex.schnessen.di.DependencyManager
import ch.beldenex.schnessen.model.data.common.Location
import ch.beldenex.schnessen.model.data.common.MapCameraPosition
import ch.beldenex.schnessen.model.exception.NetworkException
import ch.beldenex.schnessen.model.interactor.common.LocationInteractor
import ch.beldenex.schnessen.model.manager.LanguageManager
import ch.beldenex.schnessen.model.provider.ResourceProvider
import ch.beldenex.schnessen.presentation.error.ErrorProcessor
import ch.beldenex.schnessen.presentation.presenter.BasePresenter
import ch.beldenex.schnessen.presentation.view.screen.survey.SurveyLocationScreen
import com.arellomobile.mvp.InjectViewState
import com.google.android.gms.maps.model.LatLng
import javax.inject.Inject
import me.aartikov.alligator.Navigator

@InjectViewState
class LocationPresenter(location: Location?) : BasePresenter<LocationView>() {

    @Inject
    lateinit var config: SchnessenConfig

    @Inject
    lateinit var errorProcessor: ErrorProcessor

    @Inject
    lateinit var interactor: LocationInteractor

    @Inject
    lateinit var languageManager: LanguageManager

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var resourceProvider: ResourceProvider

    /**
     * Set only from the constructor argument or a resolved result, and cleared by the first event
     * handler; userClickDone ignores clicks while it is null.
     */
    private var selectedLocation: Location? = null

    init {
        // Must run first, since the lateinit fields, config above all, are read below.
        DependencyManager.appComponent.inject(this)

        selectedLocation = location
        if (location != null) {
            // A given location is already a valid choice: the camera jumps there at the default
            // zoom without animation and done is shown.
            viewState.setCameraPosition(
                MapCameraPosition(location.userLatLng, config.defaultCameraZoom), animate = false
            )

            viewState.setMarkerPosition(location.userLatLng)
            viewState.setLocationName(location.fullName)
            viewState.showDoneButton()
        } else {
            viewState.setCameraPosition(config.defaultMapCameraPosition, animate = false)
            viewState.setLocationName("")
            viewState.hideDoneButton()
        }

        // The first handler blanks the selection, name and done button and shows loading; the
        // third stores the result and shows done.
        interactor.getLocationEventEmitter().consumeModelEventsBy(
            {
                selectedLocation = null
                viewState.setLocationName("")
                viewState.hideDoneButton()
                viewState.showLocationLoading()
            },
            viewState::hideLocationLoading,
            {
                selectedLocation = it
                viewState.setLocationName(it.fullName)
                viewState.showDoneButton()
            },
            onError = {
                val userError = errorProcessor.processError(it)
                if (it is NetworkException) {
                    // Network errors show a message and blank the name; other errors show their
                    // message as the name. Neither touches done or the selection.
                    viewState.showError(userError)
                    viewState.setLocationName("")
                } else {
                    viewState.setLocationName(userError.message)
                }
            }
        )

        autoDispose(interactor)
    }

    fun onMapClick(latLng: LatLng) {
        // The marker moves at once; the name and done button change only when events arrive.
        viewState.setMarkerPosition(latLng)
        interactor.requestLocation(latLng)
    }

    fun userClickDone() {
        selectedLocation?.let { location ->
            // Handle the done click only once per presenter instance.
            val key = javaClass.name + hashCode().toString()
            // The key stays the same for this instance, so clicks after the first finish are
            // dropped.
            if (!oneClickList.contains(key)) {
                oneClickList.add(key)
                navigator.finishWithResult(SurveyLocationScreen.Result(location))
            }
        }
    }

}
