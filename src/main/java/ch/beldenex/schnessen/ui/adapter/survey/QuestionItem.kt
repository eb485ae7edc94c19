package ch.beldenex.schnessen.ui.adapter.survey

import ch.beldenex.schnessen.model.data.survey.SurveyAnswer
import ch.beldenex.schnessen.model.data.survey.SurveyQuestion

/**
 * Class representing a question from a survey.
 */
class QuestionItem(
        val question: SurveyQuestion,
        val selectedAnswers: List<SurveyAnswer>
) : SurveyItem(QUESTION_TYPE)
