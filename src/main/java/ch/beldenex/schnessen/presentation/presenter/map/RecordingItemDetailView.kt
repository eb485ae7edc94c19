/*
 * Declares what the item detail presenter drives: the pin type, a list and an empty view toggled
 * in pairs, and the recording items. The interface-wide annotation gives every method
 * AddToEndSingleStrategy.
 */
package ch.beldenex.schnessen.presentation.presenter.map

import ch.beldenex.schnessen.model.data.map.MapPinType
import ch.beldenex.schnessen.model.network.data.recording.TaskRecordingItem

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface RecordingItemDetailView: MvpView {

    fun setMapPinType(mapPinType: MapPinType)

    fun hideList()
    fun showEmptyView()

    fun showList()
    fun hideEmptyView()

    fun showRecordingData(data: List<TaskRecordingItem>)
}
