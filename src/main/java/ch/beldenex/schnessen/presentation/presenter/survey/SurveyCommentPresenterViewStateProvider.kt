/*
 * Returns a new SurveyCommentView$$State on each getViewState call, so SurveyCommentPresenter's
 * commands are recorded for its views.
 */
package ch.beldenex.schnessen.presentation.presenter.survey

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `SurveyCommentPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `SurveyCommentView$$State`()
    }
}
