/*
 * Declares Retrofit endpoints that fetch the survey and post answers as a SurveySubmittingRequest
 * body, whose reply carries a survey id; both results arrive as an RxJava Single.
 */
package ch.beldenex.schnessen.model.network.api

import ch.beldenex.schnessen.model.data.survey.Survey
import ch.beldenex.schnessen.model.network.data.survey.SurveySubmittingRequest
import ch.beldenex.schnessen.model.network.data.survey.SurveySubmittingResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface SurveyApi {

    @GET("survey/")
    fun getSurvey(): Single<Survey>

    @POST("survey/results/")
    fun submitSurvey(@Body request: SurveySubmittingRequest): Single<SurveySubmittingResponse>

}
