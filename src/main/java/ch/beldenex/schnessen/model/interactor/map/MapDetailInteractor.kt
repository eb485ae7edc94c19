/*
 * Loads the questions of one area from AreaRepository and groups them into lists keyed by the map
 * pin type derived from each item's recording type. The grouped map goes through two doOnSuccess
 * steps, in this order. The first stores it on the shared RecordingAreasStateProvider. The second
 * asks that provider to select the pin type with the lowest ordinal. The result is then handed to
 * retryable and transmitEvents under LOAD_RESULT_BY_AREAS, which feed eventEmitter.
 */
package ch.beldenex.schnessen.model.interactor.map

import ch.beldenex.schnessen.model.data.map.Area
import ch.beldenex.schnessen.model.data.map.MapPinType
import ch.beldenex.schnessen.model.data.record.RecordingType
import ch.beldenex.schnessen.model.data.record.toMapType
import ch.beldenex.schnessen.model.event.ModelEvent
import ch.beldenex.schnessen.model.interactor.BaseInteractor
import ch.beldenex.schnessen.model.network.data.recording.TaskRecordingItem
import ch.beldenex.schnessen.model.provider.RecordingAreasStateProvider
import ch.beldenex.schnessen.model.repository.AreaRepository
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class MapDetailInteractor @Inject constructor(
    private val repository: AreaRepository,
    private val recordingAreasStateProvider: RecordingAreasStateProvider
) : BaseInteractor() {
    companion object {
        const val LOAD_RESULT_BY_AREAS = "LOAD_RESULT_BY_AREAS"
    }

    private val eventSubject =
        PublishSubject.create<ModelEvent<Map<MapPinType, List<TaskRecordingItem>>>>()

    /** Emits the questions of an area, grouped by map pin type. */
    val eventEmitter: Observable<ModelEvent<Map<MapPinType, List<TaskRecordingItem>>>> =
        eventSubject

    /**
     * Fires a request for the questions of an area.
     * @param area area to load
     */
    fun loadByArea(area: Area) {
        retryable(
            repository.loadAreaQuestions(area.areaHash).map<Map<MapPinType, List<TaskRecordingItem>>> { areaQuestions ->
                HashMap(areaQuestions.fold(mutableMapOf<MapPinType, MutableList<TaskRecordingItem>>()) { map, item ->
                    map.putOrCreate(RecordingType.byTaskRecordingItem(item).toMapType(), item)
                    map
                })
            }.doOnSuccess {
                // This runs before the selection step below, so the provider already holds the new
                // map when the pin type change is requested.
                recordingAreasStateProvider.areasRecordingMap = it
            }.doOnSuccess {
                // Selects the type with the lowest ordinal; with no questions the key set is empty
                // and no type is selected.
                it.keys.sortedBy { mapPinType ->
                    mapPinType.ordinal
                }.firstOrNull()?.let(recordingAreasStateProvider::requestChangeMapPinType)
            },
            LOAD_RESULT_BY_AREAS
        ) {
            // The retry callback repeats the whole load for the same area.
            loadByArea(area)
        }.transmitEvents(LOAD_RESULT_BY_AREAS, eventSubject)
    }

    /**
     * The first value for a key creates and stores a new list, and later values append to it.
     */
    private fun <T, S> MutableMap<T, MutableList<S>>.putOrCreate(key: T, value: S) {
        val list =
            (if (containsKey(key)) this[key] else null) ?: mutableListOf<S>().also { this[key] = it }
        list.add(value)
    }
}
