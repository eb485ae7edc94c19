/*
 * Supplies the view state that MenuPresenter uses. A new MenuView$$State is created on each call,
 * so queued menu view commands are never shared between view-state instances.
 */
package ch.beldenex.schnessen.presentation.presenter.common

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `MenuPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `MenuView$$State`()
    }
}
