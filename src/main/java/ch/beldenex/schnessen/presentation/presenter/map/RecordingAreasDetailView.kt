/*
 * Declares what a presenter drives on the recording areas detail screen: the title, a list of
 * MapPinType screens, the selected tab, full-screen loading and error display.
 */
package ch.beldenex.schnessen.presentation.presenter.map

import ch.beldenex.schnessen.model.data.map.MapPinType
import ch.beldenex.schnessen.presentation.error.UserError

import com.arellomobile.mvp.MvpView

interface RecordingAreasDetailView : MvpView {

    fun showError(userError: UserError)

    fun setTitle(title: String)

    fun applyScreens(mapPinTypes: List<MapPinType>)

    fun selectTab(mapPinType: MapPinType)

    fun showTotalLoading()

    fun hideTotalLoading()
}
