package ch.beldenex.schnessen.model.interactor.map

import ch.beldenex.schnessen.model.data.map.Area
import ch.beldenex.schnessen.model.data.map.AreaRecording
import ch.beldenex.schnessen.model.event.ModelEvent
import ch.beldenex.schnessen.model.interactor.BaseInteractor
import ch.beldenex.schnessen.model.network.data.recording.TaskRecordingItem
import ch.beldenex.schnessen.model.repository.AreaRepository
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class ItemAreaRecordingDetailInteractor @Inject constructor(private val repository: AreaRepository) :
    BaseInteractor() {

    companion object {
        const val LOAD_RESULT_BY_ITEM_ID_AND_AREA = "LOAD_RESULT_BY_ITEM_ID_AND_AREA"
    }

    /**
     * A PublishSubject replays nothing, so only subscribers present when a load finishes receive
     * its result.
     */
    private val eventSubject = PublishSubject.create<ModelEvent<List<AreaRecording>>>()

    /** Emits the results of loading area recordings. */
    val eventEmitter: Observable<ModelEvent<List<AreaRecording>>> = eventSubject

    /**
     * Fires a request for a task recording item in an area.
     * @param area area where the task recording should be loaded from
     * @param recordingItem task item that should be loaded
     */
    fun loadAreaRecordingDetail(area: Area, recordingItem: TaskRecordingItem) {
        // The same tag goes to retryable and transmitEvents; the retry lambda calls this method
        // again with the same area and item, issuing a new request.
        retryable(
            single = repository.loadAreaRecordingDetail(area.areaHash, recordingItem.id),
            tag = LOAD_RESULT_BY_ITEM_ID_AND_AREA,
            retry = { loadAreaRecordingDetail(area, recordingItem) }
        ).transmitEvents(LOAD_RESULT_BY_ITEM_ID_AND_AREA, eventSubject)
    }
}
