package ch.beldenex.schnessen.presentation.presenter.common

import ch.beldenex.schnessen.model.data.common.MapCameraPosition
import ch.beldenex.schnessen.presentation.error.UserError
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.google.android.gms.maps.model.LatLng

/**
 * Unless overridden, a command keeps only its latest call in the state and is replayed when a view
 * attaches. Camera moves and errors run once instead, so a reattached view does not repeat them.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface LocationView : MvpView {

    /** Set the camera position on the map. */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setCameraPosition(position: MapCameraPosition, animate: Boolean)

    /** Set the [LatLng] position of the marker on the map. */
    fun setMarkerPosition(latLng: LatLng)

    /** Set the name of the location. */
    fun setLocationName(name: String)

    /** Show the done button. */
    fun showDoneButton()

    /** Hide the done button. */
    fun hideDoneButton()

    /** Show the loading indicator while loading location. */
    fun showLocationLoading()

    /** Hide the loading indicator. */
    fun hideLocationLoading()

    /**
     * Show an [UserError].
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError(error: UserError)

}
