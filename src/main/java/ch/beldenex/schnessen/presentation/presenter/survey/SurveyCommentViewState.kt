/*
 * Turns each setComment call into a command, stores it in the command queue and forwards it to
 * every attached SurveyCommentView, so a view that attaches later is served from the queue.
 */
package ch.beldenex.schnessen.presentation.presenter.survey

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class `SurveyCommentView$$State` : MvpViewState<SurveyCommentView>(), SurveyCommentView {

    override fun setComment(comment: String) {
        val viewCommand = SetCommentCommand(comment)
        mViewCommands.beforeApply(viewCommand)

        // With no view attached, the method returns before afterApply, leaving the command as
        // beforeApply stored it.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setComment(comment)
        }

        mViewCommands.afterApply(viewCommand)
    }

    /**
     * Carries the comment so the queue can hand it to a view through apply.
     */
    inner class SetCommentCommand constructor(@JvmField val comment: String) :
        ViewCommand<SurveyCommentView>("setComment", OneExecutionStateStrategy::class.java) {

        override fun apply(view: SurveyCommentView) {
            view.setComment(comment)
        }
    }

}
