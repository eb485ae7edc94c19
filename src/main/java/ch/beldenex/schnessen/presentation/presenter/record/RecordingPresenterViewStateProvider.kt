/*
 * Supplies this presenter's view state by returning a new `RecordingView$$State` instance on each
 * getViewState call.
 */
package ch.beldenex.schnessen.presentation.presenter.record

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `RecordingPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `RecordingView$$State`()
    }
}
