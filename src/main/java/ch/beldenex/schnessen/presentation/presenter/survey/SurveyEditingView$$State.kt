/*
 * Records every SurveyEditingView call as a command in mViewCommands and forwards it to each
 * attached view, so the MvpViewState base can replay recorded calls to a view that attaches later.
 * Each override builds its command, hands it to beforeApply so the command's strategy can update
 * the stored queue, calls the same method on every view in mViews, then calls afterApply. Survey
 * and progress commands use AddToEndSingleStrategy and the three error commands use
 * OneExecutionStateStrategy, matching the annotations on SurveyEditingView. The command classes
 * are inner, so they can be built here and applied later to any view.
 */
package ch.beldenex.schnessen.presentation.presenter.survey

import ch.beldenex.schnessen.model.data.survey.Survey
import ch.beldenex.schnessen.model.data.survey.SurveyResult
import ch.beldenex.schnessen.model.data.survey.SurveyValidationError
import ch.beldenex.schnessen.presentation.error.UserError

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class `SurveyEditingView$$State` : MvpViewState<SurveyEditingView>(), SurveyEditingView {

    /**
     * beforeApply runs before the view check, so the command is recorded even while no view is
     * attached.
     */
    override fun setSurveyWithResult(survey: Survey, surveyResult: SurveyResult) {
        val command = SetSurveyWithResultCommand(survey, surveyResult)
        mViewCommands.beforeApply(command)

        // With no view attached the method returns before afterApply, so the recorded command
        // stays queued; a one-execution error command then waits for the next view to attach
        // instead of being lost.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setSurveyWithResult(survey, surveyResult)
        }

        // afterApply gives the strategy its step after the views have run the call; for the
        // one-execution error commands, this is where OneExecutionStateStrategy takes the command
        // back out of the queue.
        mViewCommands.afterApply(command)
    }

    override fun showSurveyLoadingProgress() {
        val command = ShowSurveyLoadingProgressCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showSurveyLoadingProgress()
        }

        mViewCommands.afterApply(command)
    }

    override fun hideSurveyLoadingProgress() {
        val command = HideSurveyLoadingProgressCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.hideSurveyLoadingProgress()
        }

        mViewCommands.afterApply(command)
    }

    override fun showSurveyLoadingError(error: UserError) {
        val command = ShowSurveyLoadingErrorCommand(error)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showSurveyLoadingError(error)
        }

        mViewCommands.afterApply(command)
    }

    override fun showSurveyValidationError(error: SurveyValidationError) {
        val command = ShowSurveyValidationErrorCommand(error)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showSurveyValidationError(error)
        }

        mViewCommands.afterApply(command)
    }

    override fun showSurveySubmittingProgress() {
        val command = ShowSurveySubmittingProgressCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showSurveySubmittingProgress()
        }

        mViewCommands.afterApply(command)
    }

    override fun hideSurveySubmittingProgress() {
        val command = HideSurveySubmittingProgressCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.hideSurveySubmittingProgress()
        }

        mViewCommands.afterApply(command)
    }

    override fun showSurveySubmittingError(error: UserError) {
        val command = ShowSurveySubmittingErrorCommand(error)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showSurveySubmittingError(error)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Keeps both arguments so a replay passes the same survey and result; under
     * AddToEndSingleStrategy, an older command of this kind is dropped when a newer one is added.
     */
    inner class SetSurveyWithResultCommand(
            val survey: Survey,
            val surveyResult: SurveyResult
    ) : ViewCommand<SurveyEditingView>("setSurveyWithResult", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SurveyEditingView) {
            view.setSurveyWithResult(survey, surveyResult)
        }
    }

    /**
     * Show and hide are separate command kinds, so each keeps its own latest entry; after show
     * then hide, both stay queued in that order and a replay ends with the progress hidden.
     */
    inner class ShowSurveyLoadingProgressCommand :
            ViewCommand<SurveyEditingView>("showSurveyLoadingProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SurveyEditingView) {
            view.showSurveyLoadingProgress()
        }
    }

    inner class HideSurveyLoadingProgressCommand :
            ViewCommand<SurveyEditingView>("hideSurveyLoadingProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SurveyEditingView) {
            view.hideSurveyLoadingProgress()
        }
    }

    /**
     * Once it has reached a view through the normal path, OneExecutionStateStrategy removes this
     * error from the queue, so a view that reattaches does not show it again.
     */
    inner class ShowSurveyLoadingErrorCommand(val error: UserError) :
            ViewCommand<SurveyEditingView>("showSurveyLoadingError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SurveyEditingView) {
            view.showSurveyLoadingError(error)
        }
    }

    inner class ShowSurveyValidationErrorCommand(val error: SurveyValidationError) :
            ViewCommand<SurveyEditingView>("showSurveyValidationError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SurveyEditingView) {
            view.showSurveyValidationError(error)
        }
    }

    inner class ShowSurveySubmittingProgressCommand :
            ViewCommand<SurveyEditingView>("showSurveySubmittingProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SurveyEditingView) {
            view.showSurveySubmittingProgress()
        }
    }

    inner class HideSurveySubmittingProgressCommand :
            ViewCommand<SurveyEditingView>("hideSurveySubmittingProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SurveyEditingView) {
            view.hideSurveySubmittingProgress()
        }
    }

    inner class ShowSurveySubmittingErrorCommand(val error: UserError) :
            ViewCommand<SurveyEditingView>("showSurveySubmittingError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SurveyEditingView) {
            view.showSurveySubmittingError(error)
        }
    }
}
