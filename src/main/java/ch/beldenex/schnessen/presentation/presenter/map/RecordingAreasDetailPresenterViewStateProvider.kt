/*
 * Supplies Moxy with the view state for RecordingAreasDetailPresenter, building a new
 * RecordingAreasDetailView$$State on each getViewState call.
 */
package ch.beldenex.schnessen.presentation.presenter.map

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `RecordingAreasDetailPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `RecordingAreasDetailView$$State`()
    }
}
