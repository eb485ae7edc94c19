/*
 * Declares the calls a survey editing screen accepts: setting a survey with its result, showing
 * and hiding loading and submitting progress, and showing loading, validation and submitting
 * errors. The interface-level AddToEndSingleStrategy keeps the latest call of each kind for
 * replay, while the three error methods switch to OneExecutionStateStrategy, so each error is
 * delivered once.
 */
package ch.beldenex.schnessen.presentation.presenter.survey

import ch.beldenex.schnessen.model.data.survey.Survey
import ch.beldenex.schnessen.model.data.survey.SurveyResult
import ch.beldenex.schnessen.model.data.survey.SurveyValidationError
import ch.beldenex.schnessen.presentation.error.UserError

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface SurveyEditingView : MvpView {

    fun setSurveyWithResult(survey: Survey, surveyResult: SurveyResult)

    fun showSurveyLoadingProgress()
    fun hideSurveyLoadingProgress()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSurveyLoadingError(error: UserError)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSurveyValidationError(error: SurveyValidationError)

    fun showSurveySubmittingProgress()
    fun hideSurveySubmittingProgress()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSurveySubmittingError(error: UserError)

}
