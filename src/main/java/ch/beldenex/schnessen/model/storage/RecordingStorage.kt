package ch.beldenex.schnessen.model.storage

import ch.beldenex.schnessen.model.data.record.RecordInfo
import ch.beldenex.schnessen.model.exception.DataStorageException
import ch.beldenex.schnessen.model.exception.mapError
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RecordingStorage @Inject constructor() {
    private val storage = LinkedHashMap<Long, MutableList<RecordInfo>>()

    /**
     * Records are grouped by survey id; a survey's list is created on its first record and keeps
     * insertion order.
     */
    fun putRecord(recordInfo: RecordInfo) =
        Completable.fromAction {
            synchronized(storage) { storage.getOrPut(recordInfo.surveyId) { mutableListOf() }.add(recordInfo) }
        }.mapError {
            DataStorageException()
        }.subscribeOn(Schedulers.io())

    fun getRecord(surveyId: Long, recordingId: Long) =
        Single.fromCallable<RecordInfo> {
            // The latest record of the recording counts. An unknown survey yields EMPTY_RECORD; a
            // known survey without that recording makes last throw, surfacing as DataStorageException.
            synchronized(storage) { storage[surveyId]?.last { it.recordingId == recordingId } ?: RecordInfo.EMPTY_RECORD }
        }.mapError {
            DataStorageException()
        }.subscribeOn(Schedulers.io())
}
