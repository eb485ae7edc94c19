/*
 * Supplies Moxy with the view state for MapPresenter, building a new MapView$$State on each
 * getViewState call.
 */
package ch.beldenex.schnessen.presentation.presenter.map

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `MapPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `MapView$$State`()
    }
}
