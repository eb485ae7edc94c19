/*
 * Declares the single command the confirmation screen's view accepts.
 */
package ch.beldenex.schnessen.presentation.presenter.survey

import ch.beldenex.schnessen.model.data.survey.Survey
import ch.beldenex.schnessen.model.data.survey.SurveyResult

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

/**
 * AddToEndSingle keeps only the latest call of each command and replays it to views that attach
 * later.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface SurveyConfirmationView : MvpView {

    fun setSurveyWithResult(survey: Survey, surveyResult: SurveyResult)
}
