/*
 * Reply to a survey submission, carrying a survey id that defaults to zero.
 */
package ch.beldenex.schnessen.model.network.data.survey

import ch.beldenex.schnessen.model.network.data.base.BaseResponse

class SurveySubmittingResponse(
    val surveyId: Long = 0
) : BaseResponse()
