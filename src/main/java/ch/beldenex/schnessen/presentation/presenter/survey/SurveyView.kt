/*
 * A view interface with no methods; the annotation sets AddToEndSingleStrategy as the default
 * strategy for methods declared in it.
 */
package ch.beldenex.schnessen.presentation.presenter.survey

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface SurveyView : MvpView
