/*
 * Question kinds, which Gson serializes as the strings "0" and "1".
 */
package ch.beldenex.schnessen.model.data.survey

import com.google.gson.annotations.SerializedName

enum class SurveyQuestionType
{
    @SerializedName(value = "0")
    SINGLE_CHOICE,

    @SerializedName(value = "1")
    MULTIPLE_CHOICE
}
