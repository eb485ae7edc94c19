/*
 * A question with localized text and its answer options; type may be null and otherwise defaults
 * to single choice.
 */
package ch.beldenex.schnessen.model.data.survey

import ch.beldenex.schnessen.model.data.common.LocalizableData
import ch.beldenex.schnessen.model.data.common.LocalizableString

data class SurveyQuestion(
    val type: SurveyQuestionType? = SurveyQuestionType.SINGLE_CHOICE,
    val text: LocalizableString =
        LocalizableString(),
    val answers: List<SurveyAnswer> = emptyList(),
) : LocalizableData {
}
