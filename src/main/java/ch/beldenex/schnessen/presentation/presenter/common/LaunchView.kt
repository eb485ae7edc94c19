/*
 * Declares no methods, so its default strategy annotation governs no commands here.
 */
package ch.beldenex.schnessen.presentation.presenter.common

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface LaunchView : MvpView
