/*
 * Declares the one command the comment screen's view accepts, with its own delivery strategy.
 */
package ch.beldenex.schnessen.presentation.presenter.survey

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface SurveyCommentView : MvpView {

    /**
     * Overrides the interface-wide AddToEndSingle strategy, so a comment is delivered once and
     * then dropped rather than replayed on each reattach.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setComment(comment: String)
}
