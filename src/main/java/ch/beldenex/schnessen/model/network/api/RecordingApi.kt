/*
 * Declares Retrofit endpoints that upload a recording as a multipart form and fetch the task
 * rounds for a survey.
 */
package ch.beldenex.schnessen.model.network.api

import ch.beldenex.schnessen.model.network.data.recording.TaskRound
import ch.beldenex.schnessen.model.network.data.recording.UploadRecordingResponse
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Path

interface RecordingApi {

    @Multipart
    @POST("recordings/results/")
    fun uploadRecord(@PartMap params: Map<String, @JvmSuppressWildcards RequestBody>): Single<UploadRecordingResponse>

    @GET("recordings/tasks-round/{survey_id}/")
    fun getTaskRecordings(@Path("survey_id") surveyId: Long): Single<List<TaskRound>>
}
