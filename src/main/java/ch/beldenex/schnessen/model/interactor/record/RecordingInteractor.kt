package ch.beldenex.schnessen.model.interactor.record

import ch.beldenex.schnessen.app.SchnessenConfig
import ch.beldenex.schnessen.model.data.record.RecordInfo
import ch.beldenex.schnessen.model.data.record.RecordingItem
import ch.beldenex.schnessen.model.event.ModelEvent
import ch.beldenex.schnessen.model.exception.DataStorageException
import ch.beldenex.schnessen.model.interactor.BaseInteractor
import ch.beldenex.schnessen.model.repository.RecordingRepository
import ch.beldenex.schnessen.model.repository.SurveyRepository
import ch.beldenex.schnessen.model.utils.CacheUtils
import ch.beldenex.schnessen.model.utils.observeOnMain
import ch.beldenex.schnessen.presentation.view.manager.RecordManager
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Interactor for recording and uploading a record.
 *
 */
class RecordingInteractor @Inject constructor(
    internal val recordingListener: RecordingListener,
    internal val recordingRepository: RecordingRepository,
    private val surveyRepository: SurveyRepository,
    private val cacheUtils: CacheUtils,
    private val config: SchnessenConfig
) : BaseInteractor() {

    /**
     * PublishSubject keeps no history, so only subscribers attached before an emission receive the
     * event.
     */
    private val eventSubject = PublishSubject.create<RecordingItemEvent>()
    val eventEmitter: Observable<RecordingItemEvent> = eventSubject

    private val recordManagerSubject = PublishSubject.create<ModelEvent<RecordManager>>()
    val recordManagerEmitter: Observable<ModelEvent<RecordManager>> = recordManagerSubject

    private val uploadRecordSubject = PublishSubject.create<ModelEvent<Unit>>()
    val uploadRecordEmitter: Observable<ModelEvent<Unit>> = uploadRecordSubject

    private var record: RecordingItem? = null
    private var recordManager: RecordManager? = null

    /**
     * Creates a RecordManager for the file of the given RecordingItem.
     */
    fun requestRecordManager(record: RecordingItem) {
        val surveyId = surveyRepository.getSurveyId()
        if (surveyId == null) {
            recordManagerSubject.onNext(ModelEvent.Error(DataStorageException()))
            return
        }

        val file = cacheUtils.getPictureGameFile(surveyId, record.id)
        // record and recordManager are replaced only on success; if the check fails, the previous
        // values stay in place.
        val single = checkIfFileUploaded(file, surveyId, record.id)
            .observeOnMain()
            .map { uploaded ->
                RecordManager(
                    file,
                    config.maxRecordingLength(record.recordingType),
                    uploaded
                )
            }
            .doOnSuccess { this.record = record }
            .doOnSuccess { this.recordManager = it }

        transmitEvents(
            operation = single,
            subject = recordManagerSubject
        )
    }

    /**
     * Uploads the record file to the server.
     */
    fun requestUploadRecord() {
        // A recording still in progress is toggled by onRecordClick so the upload below waits for
        // a finished file.
        if (recordManager?.isRecording() == true) {
            recordManager?.onRecordClick()
        }

        val surveyId = surveyRepository.getSurveyId()
        val file = recordManager?.getFile()
        // Local copy so the null check and the later use see the same value.
        val record = record
        if (surveyId == null || file == null || record == null) {
            uploadRecordSubject.onNext(ModelEvent.Error(DataStorageException()))
            return
        }

        // The call to `requestUploadRecord()` may be a retry.
        // In that case, the file may already have been uploaded.
        // Therefore, we need to check whether the file has been uploaded
        // since the last time the recording was created/changed.
        val uploadRecipe = checkIfFileUploaded(file, surveyId, record.id)
            .flatMapCompletable { uploaded ->
                if (uploaded) {
                    // Already uploaded, so the upload is skipped but the listener is still
                    // notified.
                    Completable
                        .complete()
                        .doOnComplete {
                            recordingListener.onRecordUploaded()
                        }
                } else {
                    // Uploading only starts once the recording is finished.
                    waitWhileRecorded()
                        .flatMapCompletable {
                            recordingRepository.uploadRecord(file, record, surveyId)
                        }
                        .doOnComplete {
                            recordingListener.onRecordUploaded()
                        }
                        .retryable(UPLOAD_TAG) {
                            // A retry runs the whole request again, so it re-checks whether the
                            // file was uploaded in the meantime.
                            requestUploadRecord()
                        }
                }
            }

        transmitEvents(
            operation = uploadRecipe,
            tag = UPLOAD_TAG,
            subject = uploadRecordSubject
        )
    }

    /**
     * Called to exit the recording screen.
     * If a file was recorded, [confirmationRequired] is true and the file is not uploaded yet,
     * an exit confirmation event is emitted instead of exiting.
     * Otherwise the recording is finished immediately.
     */
    fun exitRecording(confirmationRequired: Boolean) {
        val file = recordManager?.getFile()
        val isRecorded = (recordManager?.isRecorded() == true)
                || (recordManager?.isRecording() == true)

        // Without a file, a recording or the need to confirm, there is nothing to lose by exiting.
        if (file == null || !isRecorded || !confirmationRequired) { // finish immediately
            recordingListener.onExitRecording()
            return
        }

        val surveyId = surveyRepository.getSurveyId()
        val pictureId = record?.id
        if (surveyId == null || pictureId == null) { // finish immediately
            recordingListener.onExitRecording()
            return
        }

        // If the file was uploaded, we can finish right away.
        // Otherwise, we have to ask the user for confirmation.
        autoDispose(checkIfFileUploaded(file, surveyId, pictureId)
            .subscribe { uploaded ->
                if (uploaded) {
                    recordingListener.onExitRecording()
                } else {
                    eventSubject.onNext(RecordingItemEvent.ExitConfirmation())
                }
            }
        )
    }

    /**
     * The file counts as uploaded only if a server record exists, the file exists and its upload
     * date is later than the file's last modification. Any error yields false, so callers upload
     * again or ask for confirmation.
     */
    private fun checkIfFileUploaded(
        file: File,
        surveyId: Long,
        pictureId: Long
    ): Single<Boolean> {
        return recordingRepository.getPictureRecord(surveyId, pictureId)
            .map { recordFile ->
                // EMPTY_RECORD means there is no record for the given picture.
                // Following validation checks if file has been uploaded after latest modification.
                recordFile != RecordInfo.EMPTY_RECORD &&
                        file.exists() &&
                        recordFile.uploadDate.time > file.lastModified()
            }
            .onErrorReturnItem(false)
    }

    /**
     * Checks periodically if the recording has finished,
     * failing once the configured recording time is exceeded.
     */
    internal fun waitWhileRecorded(): Single<Unit> {
        // Polls every 100 ms. A missing recordManager counts as not recorded. Because false values
        // are filtered out, the timeout fails the Single when no finished recording is seen within
        // config.recordingTime ms.
        return Observable.interval(100L, TimeUnit.MILLISECONDS)
            .map { recordManager?.isRecorded() ?: false }
            .filter { it }
            .map {}
            .timeout(config.recordingTime, TimeUnit.MILLISECONDS)
            .firstOrError()
    }

    override fun dispose() {
        // Stops any running recording before the subscriptions are disposed.
        recordManager?.stopRecording()
        super.dispose()
    }

    companion object {

        const val UPLOAD_TAG = "UPLOAD_TAG"
    }
}
