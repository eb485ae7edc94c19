/*
 * Presents the survey editing screen: it loads the survey when constructed, passes the user's
 * answers, location and comment to the interactor, and submits them. Events from the interactor's
 * loading, validation and submitting emitters drive the view state, and a successful submit runs
 * the injected navigation action. String keys in oneClickList stop the location screen, the
 * comment screen or a submit from starting twice. Validation and submit errors call clearClick,
 * and returning to the screen empties the list.
 */
package ch.beldenex.schnessen.presentation.presenter.survey

import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.di.DependencyManager
import ch.beldenex.schnessen.model.data.common.Location
import ch.beldenex.schnessen.model.data.survey.SurveyAnswer
import ch.beldenex.schnessen.model.data.survey.SurveyQuestion
import ch.beldenex.schnessen.model.interactor.survey.SurveyEditingInteractor
import ch.beldenex.schnessen.model.provider.ResourceProvider
import ch.beldenex.schnessen.presentation.error.ErrorProcessor
import ch.beldenex.schnessen.presentation.navigation.NavigationAction
import ch.beldenex.schnessen.presentation.presenter.BasePresenter
import ch.beldenex.schnessen.presentation.view.screen.survey.SurveyCommentScreen
import ch.beldenex.schnessen.presentation.view.screen.survey.SurveyLocationScreen

import com.arellomobile.mvp.InjectViewState

import javax.inject.Inject

import me.aartikov.alligator.Navigator

@InjectViewState
class SurveyEditingPresenter(val navigationAction: NavigationAction) : BasePresenter<SurveyEditingView>() {

    companion object {
        const val COMMENT = "COMMENT"
        const val LOCATION = "LOCATION"
    }

    @Inject
    lateinit var interactor: SurveyEditingInteractor

    @Inject
    lateinit var errorProcessor: ErrorProcessor

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var resourceProvider: ResourceProvider

    init {
        // Injection has to run first, because the emitter subscriptions and the loadSurvey call
        // below read lateinit fields that throw if read before they are set.
        DependencyManager.appComponent.inject(this)

        interactor.loadingEventEmitter.consumeModelEventsBy(
                onStart = viewState::showSurveyLoadingProgress,
                onStop = viewState::hideSurveyLoadingProgress,
                onData = { (survey, result) ->
                    viewState.setSurveyWithResult(survey, result)
                },
                onError = { error ->
                    viewState.showSurveyLoadingError(errorProcessor.processError(error))
                }
        )

        // The validation error reaches the view only after clearClick has run.
        interactor.validationErrorEmitter.consumeBy(onNext = { validationError ->
            clearClick()
            viewState.showSurveyValidationError(validationError)
        })

        interactor.submittingEventEmitter.consumeModelEventsBy(
                onStart = viewState::showSurveySubmittingProgress,
                onStop = viewState::hideSurveySubmittingProgress,
                onData = {
                    navigationAction.execute(navigator)
                },
                onError = { error ->
                    // A failed submit may be tried again.
                    clearClick()
                    viewState.showSurveySubmittingError(errorProcessor.processError(error))
                }
        )

        // Loading starts only after every emitter has a subscriber, so its start, data and error
        // events reach the view.
        interactor.loadSurvey()
        autoDispose(interactor)
    }

    fun userClickLocation() {
        val description = resourceProvider.getString(R.string.survey_locationDescription)
        // While the LOCATION key is in the list, further taps do nothing until userReturnToScreen
        // clears it.
        if (!oneClickList.contains(LOCATION)) {
            oneClickList.add(LOCATION)
            navigator.goForward(SurveyLocationScreen(description, interactor.getCurrentLocation()))
        }
    }

    fun userClickComment() {
        if (!oneClickList.contains(COMMENT)) {
            oneClickList.add(COMMENT)
            // When there is no current comment yet, the screen opens with an empty string.
            navigator.goForward(SurveyCommentScreen(interactor.getCurrentComment() ?: ""))
        }
    }

    fun userSelectAnswers(question: SurveyQuestion, answers: List<SurveyAnswer>) {
        interactor.selectAnswers(question, answers)
    }

    fun userChooseLocation(location: Location) {
        interactor.selectLocation(location)
    }

    fun userEnterComment(comment: String) {
        interactor.changeComment(comment)
    }

    fun userClickSubmit() {
        // One-click key unique to this presenter instance
        val key = javaClass.name + hashCode().toString()
        // Submit stays blocked after one tap until clearClick runs on a validation or submit
        // error, or until userReturnToScreen clears the list.
        if (!oneClickList.contains(key)) {
            oneClickList.add(key)
            interactor.submit()
        }
    }

    fun userHideLoadingError() {
        navigator.goBack()
    }

    fun userReturnToScreen() {
        // Removing every key enables the location, comment and submit actions again.
        oneClickList.clear()
    }

}
