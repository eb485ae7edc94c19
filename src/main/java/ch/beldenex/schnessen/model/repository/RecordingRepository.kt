/*
 * Fetches a survey's task recordings from RecordingApi and turns each server item into a
 * RecordingItem grouped by round. It also uploads a recorded audio file as a multipart map. After
 * a successful upload, the server response is combined with the local file path into a RecordInfo
 * and written to RecordingStorage, which getPictureRecord later reads by survey and item id. The
 * only mutable state is the flat item list saved on each successful fetch.
 */
package ch.beldenex.schnessen.model.repository

import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.di.DependencyManager
import ch.beldenex.schnessen.model.data.record.RecordInfo
import ch.beldenex.schnessen.model.data.record.RecordingItem
import ch.beldenex.schnessen.model.data.record.RecordingType
import ch.beldenex.schnessen.model.data.record.Round
import ch.beldenex.schnessen.model.data.record.ShortMetadata
import ch.beldenex.schnessen.model.network.api.RecordingApi
import ch.beldenex.schnessen.model.network.data.recording.TaskRecordingItem
import ch.beldenex.schnessen.model.network.data.recording.UploadRecordingResponse
import ch.beldenex.schnessen.model.network.toRequestBody
import ch.beldenex.schnessen.model.provider.ContextResourceProvider
import ch.beldenex.schnessen.model.provider.DeviceIdProvider
import ch.beldenex.schnessen.model.storage.RecordingStorage
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.RequestBody

@Singleton
class RecordingRepository @Inject constructor(
    private val recordingApi: RecordingApi,
    private val recordingStorage: RecordingStorage,
    private val deviceIdProvider: DeviceIdProvider,
    private val contextResourceProvider: ContextResourceProvider
) {

    /**
     * Null until the first successful getRecordingsBySurveyId, then replaced by that call's flat
     * item list.
     */
    private var recordingsCache: List<RecordingItem>? = null
    
    fun getPictureRecord(surveyId: Long, pictureId: Long): Single<RecordInfo> =
        recordingStorage.getRecord(surveyId, pictureId)

    /**
     * The pair holds a flat list of all items in round order and the rounds themselves. For
     * example, rounds of 3 and 2 items give a flat list of 5. The inner rounds value shadows the
     * lambda parameter.
     */
    fun getRecordingsBySurveyId(surveyId: Long): Single<Pair<List<RecordingItem>, List<Round>>> =
        recordingApi.getTaskRecordings(surveyId).map { rounds ->
            val roundRecordingItems = ArrayList<RecordingItem>()
            val rounds = rounds.map { round ->
                round.recording_items.map {
                    createRecordingItem(it)
                }.let {
                    Round(it, round.round_name)
                }.also {
                    // Items are appended as each round is built, so the flat list keeps the
                    // server's order across rounds.
                    roundRecordingItems.addAll(it.items)
                }
            }
            // The cache is set inside map, so it changes only when the API call succeeds.
            recordingsCache = roundRecordingItems
            Pair(roundRecordingItems, rounds)
        }

    private fun createRecordingItem(taskRecordingItem: TaskRecordingItem): RecordingItem {
        val recordingType = RecordingType.byTaskRecordingItem(taskRecordingItem)
        // A picture URL wins over text. An item with neither ends up with an empty string as
        // content.
        val content = fixImageUrl(taskRecordingItem.picture) ?: taskRecordingItem.text

        return RecordingItem(taskRecordingItem.id, recordingType, content ?: "")
    }

    private fun fixImageUrl(url: String?): String? = when {
        url == null -> null
        url.startsWith("http") -> url
        url.startsWith("/media/https%3A/") -> url.substring(16).let { "https://$it" }
        else -> contextResourceProvider.getString(R.string.base_url).plus(url)
    }

    /**
     * The upload, the conversion and the storage write run in sequence. An upload error skips the
     * storage write, and the Completable finishes only after putRecord completes.
     */
    fun uploadRecord(file: File, recordingItem: RecordingItem, surveyId: Long): Completable =
        recordingApi.uploadRecord(getMultiPartMap(file, recordingItem, surveyId))
            .map { convertToPictureRecord(file, recordingItem, surveyId, it) }
            .flatMapCompletable { recordingStorage.putRecord(it) }

    private fun getMultiPartMap(
        file: File,
        recordingItem: RecordingItem,
        surveyId: Long
    ): Map<String, RequestBody> {
            val map = HashMap<String, RequestBody>()
            map["recording\"; filename=\"${file.name}\""] = file.toRequestBody("audio/vnd.wave")
            // The language comes from the global app component rather than from the constructor.
            map["app_locale"] = DependencyManager.appComponent.languageManager.currentLanguage.code.toRequestBody()
            map["recording_item"] = recordingItem.id.toRequestBody()
            map["survey_result"] = surveyId.toRequestBody()
            map["session_id"] = deviceIdProvider.sessionId.toRequestBody()
            return map
    }

    /**
     * The record keeps the local file path next to the server's recording URL and short metadata.
     */
    private fun convertToPictureRecord(
        file: File,
        recordingItem: RecordingItem,
        surveyId: Long,
        response: UploadRecordingResponse
    ) = RecordInfo(
        recordingItem.id,
        surveyId,
        file.path,
        response.recordingUrl,
        metadata = ShortMetadata(response.shortMetadata)
    )
}
