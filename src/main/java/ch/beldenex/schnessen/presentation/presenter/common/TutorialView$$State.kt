/*
 * Records each setPages call as a command before applying it to the attached views. A view that
 * attaches later therefore receives the last page list.
 */
package ch.beldenex.schnessen.presentation.presenter.common

import ch.beldenex.schnessen.model.data.common.TutorialPage

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy

class `TutorialView$$State` : MvpViewState<TutorialView>(), TutorialView {

    override fun setPages(pages: List<TutorialPage>) {
        val command = SetPagesCommand(pages)
        mViewCommands.beforeApply(command)

        // With no views attached, the method returns before afterApply, and the pages stay queued.
        if (mViews.isNullOrEmpty()) return

        for (view in mViews!!) {
            view.setPages(pages)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The command holds the page list so it can be replayed to a view that attaches later.
     */
    inner class SetPagesCommand(@JvmField val pages: List<TutorialPage>): ViewCommand<TutorialView>("setPages", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TutorialView) {
            view.setPages(pages)
        }
    }

}
