/*
 * Declares the two indicator commands the menu presenter sends. Both are queued with
 * AddToEndSingleStrategy.
 */
package ch.beldenex.schnessen.presentation.presenter.common

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface MenuView : MvpView {

    fun showHasMoreRecordings()

    fun hideHasMoreRecordings()
}
