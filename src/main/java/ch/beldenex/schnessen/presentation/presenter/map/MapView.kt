/*
 * Lists the calls the map presenter makes on its screen. Under the class-wide
 * AddToEndSingleStrategy, the view state keeps only the latest call of each kind and replays it to
 * a newly attached view.
 */
package ch.beldenex.schnessen.presentation.presenter.map

import ch.beldenex.schnessen.model.data.common.MapCameraPosition
import ch.beldenex.schnessen.model.data.map.Area
import ch.beldenex.schnessen.presentation.error.UserError

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface MapView : MvpView {
    fun moveCameraToPosition(defaultMapCameraPosition: MapCameraPosition)

    fun setAreas(areas: List<Area>)

    /**
     * Delivered once and never replayed to a view that attaches later.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError(userError: UserError)

    fun showMessage(title: String?, message: String)

    fun showTotalLoading()

    fun hideTotalLoading()
}
