/*
 * Supplies the presenter's view state by building a new RecordingItemDetailView$$State on each
 * getViewState call.
 */
package ch.beldenex.schnessen.presentation.presenter.map

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `RecordingItemDetailPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `RecordingItemDetailView$$State`()
    }
}
