/*
 * Supplies the view state for SurveyEditingPresenter, creating a new SurveyEditingView$$State on
 * each call to getViewState.
 */
package ch.beldenex.schnessen.presentation.presenter.survey

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `SurveyEditingPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `SurveyEditingView$$State`()
    }

}
