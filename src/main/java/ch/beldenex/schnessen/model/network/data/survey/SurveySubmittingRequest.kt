/*
 * Body posted by submitSurvey: device id, answer values, an optional location, a comment and a
 * platform code.
 */
package ch.beldenex.schnessen.model.network.data.survey

import ch.beldenex.schnessen.model.data.common.Location
import ch.beldenex.schnessen.model.network.data.base.BaseRequest

class SurveySubmittingRequest(
    val deviceId: String,
    val answers: List<Long>,
    val location: Location?,
    val comment: String,
    val platform: Int
) : BaseRequest()
