/*
 * Root of a survey: categories hold questions whose answers open follow-up questions, and
 * visibility is computed against a SurveyResult's selections.
 */
package ch.beldenex.schnessen.model.data.survey

data class Survey(
    var categories: List<SurveyCategory> = emptyList(),
    var lastChangeTimestamp: Long = 0L,
) {
    public fun getVisibleQuestions(surveyResult: SurveyResult): List<SurveyQuestion> {
        val visibleQuestionsForCheck = mutableListOf<SurveyQuestion>()
        categories.forEach { visibleQuestionsForCheck += it.getVisibleQuestions(surveyResult) }

        return visibleQuestionsForCheck
    }
}
