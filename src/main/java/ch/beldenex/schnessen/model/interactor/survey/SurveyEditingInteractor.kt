/*
 * Holds the state of a survey being filled in and publishes every change of it as a survey/result
 * pair on loadingEventEmitter. loadSurvey must succeed first, because the selection, location and
 * comment setters do nothing until a survey is cached. submit validates the one mutable
 * SurveyResult and sends it to the repository only when validation passes. Validation failures go
 * to validationErrorEmitter, and the submit outcome goes to submittingEventEmitter.
 */
package ch.beldenex.schnessen.model.interactor.survey

import ch.beldenex.schnessen.app.SchnessenConfig
import ch.beldenex.schnessen.model.data.common.Location
import ch.beldenex.schnessen.model.data.survey.EmptyLocationError
import ch.beldenex.schnessen.model.data.survey.QuestionWithoutAnswerError
import ch.beldenex.schnessen.model.data.survey.Survey
import ch.beldenex.schnessen.model.data.survey.SurveyAnswer
import ch.beldenex.schnessen.model.data.survey.SurveyQuestion
import ch.beldenex.schnessen.model.data.survey.SurveyResult
import ch.beldenex.schnessen.model.data.survey.SurveyValidationError
import ch.beldenex.schnessen.model.event.ModelEvent
import ch.beldenex.schnessen.model.interactor.BaseInteractor
import ch.beldenex.schnessen.model.repository.SurveyRepository
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class SurveyEditingInteractor @Inject constructor(
    private val surveyRepository: SurveyRepository,
    private val config: SchnessenConfig
) : BaseInteractor() {

    companion object {
        const val SUBMIT_TAG = "SurveyEditingInteractor.SUBMIT"
    }

    /**
     * Set only by a successful loadSurvey, and it gates all mutating methods.
     */
    private var survey: Survey? = null

    private val loadingEventSubject = PublishSubject.create<ModelEvent<Pair<Survey, SurveyResult>>>()
    val loadingEventEmitter: Observable<ModelEvent<Pair<Survey, SurveyResult>>> = loadingEventSubject

    private val validationErrorSubject = PublishSubject.create<SurveyValidationError>()
    val validationErrorEmitter: Observable<SurveyValidationError> = validationErrorSubject

    private val submittingEventSubject = PublishSubject.create<ModelEvent<Unit>>()
    val submittingEventEmitter: Observable<ModelEvent<Unit>> = submittingEventSubject

    /**
     * This one instance is mutated in place and sent with every event. Reloading the survey does
     * not reset it, so earlier answers, location and comment carry over.
     */
    private var surveyResult = SurveyResult()

    fun loadSurvey() {
        val observable = surveyRepository.getSurvey()
            .doOnSuccess { survey = it }
            .map { it to surveyResult }

        transmitEvents(observable, loadingEventSubject)
    }

    fun selectAnswers(question: SurveyQuestion, answers: List<SurveyAnswer>) {
        // If no survey has loaded yet, the call is ignored and no event is sent.
        survey?.let { survey ->
            question.answers.forEach { surveyResult.unselectAnswer(it) }
            answers.forEach { surveyResult.selectAnswer(it) }

            loadingEventSubject.onNext(ModelEvent.Data(survey to surveyResult))
        }
    }

    fun selectLocation(location: Location) {
        survey?.let { survey ->
            surveyResult.location = location

            loadingEventSubject.onNext(ModelEvent.Data(survey to surveyResult))
        }
    }

    fun getCurrentLocation(): Location? {
        return surveyResult.location
    }

    fun changeComment(comment: String) {
        survey?.let { survey ->
            surveyResult.comment = comment

            loadingEventSubject.onNext(ModelEvent.Data(survey to surveyResult))
        }
    }

    fun getCurrentComment(): String? {
        return surveyResult.comment
    }

    fun submit() {
        if (validate()) {
            // The repository result is mapped to Unit, which is the only value the submitting
            // subject carries.
            val observable = surveyRepository.submitSurvey(surveyResult).map { }
            transmitEvents(observable, tag = SUBMIT_TAG, subject = submittingEventSubject)
        }
    }

    /**
     * Reports only the first problem found, location before questions, and returns false right
     * after emitting it.
     */
    private fun validate(): Boolean {
        if (!config.validateSurvey) {
            return true
        }

        // check if location is selected
        if (surveyResult.location == null) {
            validationErrorSubject.onNext(EmptyLocationError())
            return false
        }

        // check if all questions have at least one answer
        val questions = survey?.getVisibleQuestions(surveyResult) ?: listOf()
        questions.forEach { question ->
            if (question.answers.none { surveyResult.isAnswerSelected(it) }) {
                validationErrorSubject.onNext(QuestionWithoutAnswerError(question))
                return false
            }
        }

        return true
    }
}
