/*
 * Routes the survey flow on creation: after dependencies are injected, it asks the interactor
 * whether a survey already exists, then replaces the current screen with the confirmation screen
 * or the editing screen and passes navigationAction to either one.
 */
package ch.beldenex.schnessen.presentation.presenter.survey

import ch.beldenex.schnessen.di.DependencyManager
import ch.beldenex.schnessen.model.interactor.survey.SurveyInteractor
import ch.beldenex.schnessen.presentation.navigation.NavigationAction
import ch.beldenex.schnessen.presentation.presenter.BasePresenter
import ch.beldenex.schnessen.presentation.view.screen.survey.SurveyConfirmationScreen
import ch.beldenex.schnessen.presentation.view.screen.survey.SurveyEditingScreen

import com.arellomobile.mvp.InjectViewState

import javax.inject.Inject

import me.aartikov.alligator.Navigator

@InjectViewState
class SurveyPresenter(val navigationAction: NavigationAction) : BasePresenter<SurveyView>() {

    @Inject lateinit var interactor: SurveyInteractor
    @Inject lateinit var navigator: Navigator

    init {
        // Injection must happen first, because the lateinit interactor and navigator are read just
        // below and would throw if they were still unset.
        DependencyManager.appComponent.inject(this)

        if (interactor.hasSurvey()) {
            navigator.replace(SurveyConfirmationScreen(navigationAction))
        } else {
            navigator.replace(SurveyEditingScreen(navigationAction))
        }
    }
}
