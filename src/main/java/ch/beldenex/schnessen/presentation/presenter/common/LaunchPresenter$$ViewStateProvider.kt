/*
 * Supplies a new LaunchView$$State on each call, which becomes the command store behind the
 * LaunchPresenter's view state.
 */
package ch.beldenex.schnessen.presentation.presenter.common

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `LaunchPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `LaunchView$$State`()
}
