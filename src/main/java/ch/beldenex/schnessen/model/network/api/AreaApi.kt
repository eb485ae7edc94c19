/*
 * Declares Retrofit endpoints that fetch area results, an area's details, its recording items and
 * per-item recordings, each returned as an RxJava Single.
 */
package ch.beldenex.schnessen.model.network.api

import ch.beldenex.schnessen.model.data.map.Area
import ch.beldenex.schnessen.model.data.map.AreaRecording
import ch.beldenex.schnessen.model.network.data.recording.TaskRecordingItem
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface AreaApi {

    @GET("recordings/results")
    fun getAreas(): Single<List<Area>>

    @GET("recordings/results/{area_hash}/")
    fun getAreaDetail(@Path("area_hash") areaHash: String): Single<List<AreaRecording>>

    @GET("recording_items/{area_hash}/")
    fun getAreaQuestions(@Path("area_hash") areaHash: String): Single<List<TaskRecordingItem>>

    /**
     * Both the area hash and the item id fill path segments, and the reply is a list, as with
     * getAreaDetail.
     */
    @GET("recordings/{area_hash}/{item_id}/")
    fun getAreaRecordingDetail(
        @Path("area_hash") areaHash: String,
        @Path("item_id") recordingItemId: Long
    ): Single<List<AreaRecording>>

}
