package ch.beldenex.schnessen.presentation.presenter.rounds

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Returns a new RoundsView$$State on every call as this presenter's view state.
 */
class `RoundsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `RoundsView$$State`()
    }
}
