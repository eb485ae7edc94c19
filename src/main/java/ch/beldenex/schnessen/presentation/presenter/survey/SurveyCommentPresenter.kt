package ch.beldenex.schnessen.presentation.presenter.survey

import ch.beldenex.schnessen.di.DependencyManager
import ch.beldenex.schnessen.presentation.presenter.BasePresenter
import ch.beldenex.schnessen.presentation.view.screen.survey.SurveyCommentScreen

import com.arellomobile.mvp.InjectViewState

import javax.inject.Inject

import me.aartikov.alligator.Navigator

@InjectViewState
class SurveyCommentPresenter(
    initialComment: String,
) : BasePresenter<SurveyCommentView>() {

    @Inject
    lateinit var navigator: Navigator

    /**
     * Injection must run before navigator is used. No view is attached yet, so the view state
     * holds the setComment command until one attaches.
     */
    init {
        DependencyManager.appComponent.inject(this)
        viewState.setComment(initialComment)
    }

    /**
     * Called when user clicks ok
     * @param comment The SurveyComment
     */
    fun userClickOk(comment: String) {
        // Ignore repeated clicks on this presenter
        val clickKey = javaClass.name + hashCode().toString()
        // The key is per presenter instance and shared with cancel, so after either button fires,
        // both are ignored.
        if (!oneClickList.contains(clickKey)) {
            oneClickList.add(clickKey)
            navigator.finishWithResult(SurveyCommentScreen.Result(comment))
        }
    }

    /**
     * Called when user clicks cancel
     */
    fun userClickCancel() {
        // Ignore repeated clicks on this presenter
        val clickKey = javaClass.name + hashCode().toString()
        if (!oneClickList.contains(clickKey)) {
            oneClickList.add(clickKey)
            navigator.finish()
        }
    }
}
