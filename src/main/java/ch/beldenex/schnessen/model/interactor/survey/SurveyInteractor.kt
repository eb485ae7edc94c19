/*
 * Reports whether a survey exists by checking that the repository returns a non-null survey id,
 * without loading the survey.
 */
package ch.beldenex.schnessen.model.interactor.survey

import ch.beldenex.schnessen.model.interactor.BaseInteractor
import ch.beldenex.schnessen.model.repository.SurveyRepository
import javax.inject.Inject

class SurveyInteractor @Inject constructor(
    private val surveyRepository: SurveyRepository
) : BaseInteractor() {

    fun hasSurvey() = surveyRepository.getSurveyId() != null
}
