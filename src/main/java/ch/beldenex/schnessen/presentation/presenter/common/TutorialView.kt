/*
 * Declares the single command the tutorial presenter sends. Only the latest page list is kept for
 * replay.
 */
package ch.beldenex.schnessen.presentation.presenter.common

import ch.beldenex.schnessen.model.data.common.TutorialPage

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface TutorialView : MvpView {

    fun setPages(pages: List<TutorialPage>)
}
