/*
 * Loads a survey and its result through the interactor and shows them on the confirmation view.
 * The user then goes on through the given NavigationAction or to SurveyEditingScreen. Injection in
 * init must run before any lateinit field is read, and the event subscription is set up before
 * loadSurvey so the load's outcome is consumed. Both click handlers build the same key per
 * presenter instance, so once either has acted, neither acts again.
 */
package ch.beldenex.schnessen.presentation.presenter.survey

import ch.beldenex.schnessen.di.DependencyManager
import ch.beldenex.schnessen.model.interactor.survey.SurveyConfirmationInteractor
import ch.beldenex.schnessen.model.provider.ResourceProvider
import ch.beldenex.schnessen.presentation.navigation.NavigationAction
import ch.beldenex.schnessen.presentation.presenter.BasePresenter
import ch.beldenex.schnessen.presentation.view.screen.survey.SurveyEditingScreen

import com.arellomobile.mvp.InjectViewState

import javax.inject.Inject

import me.aartikov.alligator.Navigator

@InjectViewState
class SurveyConfirmationPresenter(
    val navigationAction: NavigationAction,
) : BasePresenter<SurveyConfirmationView>() {

    @Inject
    lateinit var interactor: SurveyConfirmationInteractor
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var resourceProvider: ResourceProvider


    init {
        DependencyManager.appComponent.inject(this)

        // A load error replaces this screen with SurveyEditingScreen, passing on the same
        // navigationAction.
        interactor.loadingEventEmitter.consumeModelEventsBy(
            onData = { surveyAndResult ->
                surveyAndResult.let {
                    // first is the Survey and second its SurveyResult, in the order
                    // setSurveyWithResult takes them.
                    viewState.setSurveyWithResult(it.first, it.second)
                }
            },
            onError = {
                navigator.replace(SurveyEditingScreen(navigationAction))
            }
        )

        interactor.loadSurvey()
        autoDispose(interactor)
    }

    /**
     * Called when user confirms survey
     */
    fun userConfirmSurvey() {
        // Ignore repeated clicks on this presenter
        val clickKey = javaClass.name + hashCode().toString()
        // userDeclineSurvey checks the same key, so confirming also blocks a later decline.
        if (!oneClickList.contains(clickKey)) {
            oneClickList.add(clickKey)
            navigationAction.execute(navigator = navigator)
        }
    }

    /**
     * Called when user does not confirm survey
     */
    fun userDeclineSurvey() {
        // Ignore repeated clicks on this presenter
        val clickKey = javaClass.name + hashCode().toString()
        if (!oneClickList.contains(clickKey)) {
            oneClickList.add(clickKey)
            // goForward pushes the editing screen on top, unlike the error path, which replaces
            // this screen.
            navigator.goForward(SurveyEditingScreen(navigationAction))
        }
    }

}
