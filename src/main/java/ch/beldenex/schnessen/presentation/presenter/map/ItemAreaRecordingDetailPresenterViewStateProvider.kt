/*
 * Gives Moxy a new `ItemAreaRecordingDetailView$$State` as this presenter's view state, so its
 * view calls are queued and replayed.
 */
package ch.beldenex.schnessen.presentation.presenter.map

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `ItemAreaRecordingDetailPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `ItemAreaRecordingDetailView$$State`()
}
