/*
 * Supplies this presenter's view state by returning a new `RecordingSessionView$$State` instance
 * on each getViewState call.
 */
package ch.beldenex.schnessen.presentation.presenter.record

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `RecordingSessionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `RecordingSessionView$$State`()
    }
}
