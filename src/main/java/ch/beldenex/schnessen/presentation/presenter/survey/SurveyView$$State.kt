/*
 * View state for SurveyView; SurveyView declares no methods, so there are no commands to record.
 */
package ch.beldenex.schnessen.presentation.presenter.survey

import com.arellomobile.mvp.viewstate.MvpViewState

class `SurveyView$$State` : MvpViewState<SurveyView>(), SurveyView
