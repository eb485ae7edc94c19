/*
 * A selectable answer with localized text; SurveyResult tracks it by id, and selecting it reveals
 * its nested follow-up questions.
 */
package ch.beldenex.schnessen.model.data.survey

import ch.beldenex.schnessen.model.data.common.LocalizableData
import ch.beldenex.schnessen.model.data.common.LocalizableString

data class SurveyAnswer(
    val id: Long = 0L,
    val text: LocalizableString =
        LocalizableString(),
    val questions: List<SurveyQuestion> = emptyList(),
) : LocalizableData {
}
