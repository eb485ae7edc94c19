/*
 * Supplies a new LocationView$$State on each call; it queues and replays LocationView commands for
 * the presenter.
 */
package ch.beldenex.schnessen.presentation.presenter.common

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `LocationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `LocationView$$State`()
}
