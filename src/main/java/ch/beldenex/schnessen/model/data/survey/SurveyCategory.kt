/*
 * Groups top-level questions under a localized name and flattens them, depth first, into the
 * questions shown for a SurveyResult.
 */
package ch.beldenex.schnessen.model.data.survey

import ch.beldenex.schnessen.model.data.common.LocalizableData
import ch.beldenex.schnessen.model.data.common.LocalizableString

data class SurveyCategory(
    val categoryName: LocalizableString = LocalizableString(),
    val questions: List<SurveyQuestion>? = emptyList(),
) : LocalizableData {

    /**
     * A null question list is treated as empty.
     */
    fun getVisibleQuestions(surveyResult: SurveyResult): List<SurveyQuestion> =
        getVisibleQuestions(questions ?: emptyList(), surveyResult)

    // Each question, followed by the follow-up questions of its selected answers
    private fun getVisibleQuestions(questions: List<SurveyQuestion>, surveyResult: SurveyResult): List<SurveyQuestion> {
        val questionsList = mutableListOf<SurveyQuestion>()
        questions.forEach { question ->
            questionsList.add(question)
            // Example: question Q with selected answer A whose follow-ups are F1 and F2 yields Q,
            // F1, F2, then Q's next sibling.
            question.answers.forEach { answer ->
                if (surveyResult.isAnswerSelected(answer)) questionsList.addAll(getVisibleQuestions(answer.questions, surveyResult))
            }
        }

        return questionsList
    }
}
