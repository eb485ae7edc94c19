/*
 * Gives callers reactive access to area lists, area results, area questions and recording details
 * by passing each request straight to the injected AreaApi, without any caching or state of its
 * own.
 */
package ch.beldenex.schnessen.model.repository

import ch.beldenex.schnessen.model.data.map.Area
import ch.beldenex.schnessen.model.data.map.AreaRecording
import ch.beldenex.schnessen.model.network.api.AreaApi
import ch.beldenex.schnessen.model.network.data.recording.TaskRecordingItem
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AreaRepository @Inject constructor(private val areaApi: AreaApi) {

    fun loadAreas(): Single<List<Area>> = areaApi.getAreas()

    fun loadAreaResult(areaHash: String): Single<List<AreaRecording>> =
        areaApi.getAreaDetail(areaHash)

    /**
     * The detail requests run one after another in the order of areaHashes, and each list is
     * emitted as its own item. An error in any request ends the stream. An empty list of hashes
     * gives a stream that completes with no items.
     */
    fun loadAreasResult(areaHashes: List<String>): Flowable<List<AreaRecording>> =
        Single.concat(areaHashes.map { areaApi.getAreaDetail(it) })

    fun loadAreaQuestions(areaHash: String): Single<List<TaskRecordingItem>> = areaApi.getAreaQuestions(areaHash)

    fun loadAreaRecordingDetail(areaHash: String, recordingItemId: Long): Single<List<AreaRecording>> =
        areaApi.getAreaRecordingDetail(areaHash, recordingItemId)
}
