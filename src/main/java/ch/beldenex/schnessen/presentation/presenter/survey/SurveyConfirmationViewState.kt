/*
 * Turns each setSurveyWithResult call into a command, stores it in the queue and forwards it to
 * every attached SurveyConfirmationView. A view that attaches later, such as a recreated screen,
 * is then brought up to date from the queue.
 */
package ch.beldenex.schnessen.presentation.presenter.survey

import ch.beldenex.schnessen.model.data.survey.Survey
import ch.beldenex.schnessen.model.data.survey.SurveyResult

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy

class `SurveyConfirmationView$$State` : MvpViewState<SurveyConfirmationView>(), SurveyConfirmationView {

    override fun setSurveyWithResult(survey: Survey, surveyResult: SurveyResult) {
        val viewCommand = SetSurveyWithResultCommand(survey, surveyResult)
        mViewCommands.beforeApply(viewCommand)

        // With no view attached, the method returns after beforeApply, leaving the command queued;
        // afterApply runs only after all attached views have received it.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setSurveyWithResult(survey, surveyResult)
        }

        mViewCommands.afterApply(viewCommand)
    }

    /**
     * Holds the survey and result so the queue can replay them through apply; its strategy keeps
     * only the newest such command.
     */
    inner class SetSurveyWithResultCommand constructor(@JvmField val survey: Survey, @JvmField val surveyResult: SurveyResult) :
        ViewCommand<SurveyConfirmationView>("setSurveyWithResult", AddToEndSingleStrategy::class.java) {

        override fun apply(view: SurveyConfirmationView) {
            view.setSurveyWithResult(survey, surveyResult)
        }
    }

}
