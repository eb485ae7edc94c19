/*
 * Gives TutorialPresenter a fresh TutorialView$$State to hold its view commands.
 */
package ch.beldenex.schnessen.presentation.presenter.common

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `TutorialPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `TutorialView$$State`()
    }
}
