/*
 * Loads a survey together with the stored survey result and sends the pair to loadingEventEmitter.
 * Single.zip emits only once both repository calls succeed, and fails as a whole if either call
 * fails.
 */
package ch.beldenex.schnessen.model.interactor.survey

import ch.beldenex.schnessen.model.data.survey.Survey
import ch.beldenex.schnessen.model.data.survey.SurveyResult
import ch.beldenex.schnessen.model.event.ModelEvent
import ch.beldenex.schnessen.model.interactor.BaseInteractor
import ch.beldenex.schnessen.model.repository.SurveyRepository
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class SurveyConfirmationInteractor @Inject constructor(
    private val surveyRepository: SurveyRepository
) : BaseInteractor() {

    private val loadingEventSubject = PublishSubject.create<ModelEvent<Pair<Survey, SurveyResult>>>()
    /**
     * Exposed as a plain Observable so that callers can only subscribe. A PublishSubject delivers
     * only the events emitted after subscription, so subscribe before calling loadSurvey.
     */
    val loadingEventEmitter: Observable<ModelEvent<Pair<Survey, SurveyResult>>> = loadingEventSubject

    fun loadSurvey() {
        val observable = Single.zip(
            surveyRepository.getSurvey(true),
            surveyRepository.getSurveyResult(),
            BiFunction<Survey, SurveyResult, Pair<Survey, SurveyResult>> { survey, result -> survey to result }
        )

        transmitEvents(observable, loadingEventSubject)
    }
}
