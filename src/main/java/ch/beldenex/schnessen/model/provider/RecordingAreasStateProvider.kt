/*
 * Holds recording-area state for one RecordingAreasScope: a map from pin types to task items, plus
 * a map pin type kept in RecordingAreasParams, with changes pushed to subscribers.
 */
package ch.beldenex.schnessen.model.provider

import ch.beldenex.schnessen.di.scope.RecordingAreasScope
import ch.beldenex.schnessen.model.data.map.MapPinType
import ch.beldenex.schnessen.model.data.map.RecordingAreasParams
import ch.beldenex.schnessen.model.network.data.recording.TaskRecordingItem
import ch.beldenex.schnessen.model.prefs.PrefsProvider
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

@RecordingAreasScope
class RecordingAreasStateProvider @Inject constructor(
    private val recordingAreasParams: RecordingAreasParams,
    prefsProvider: PrefsProvider,
    gson: Gson
) : DataProvider(prefsProvider, gson) {

    /**
     * A PublishSubject replays nothing, so new subscribers should read getMapPinType for the
     * current value.
     */
    private val mapPinTypeSubject = PublishSubject.create<MapPinType>()

    var areasRecordingMap: Map<MapPinType, List<TaskRecordingItem>> = LinkedHashMap()

    fun getMapPinType() = recordingAreasParams.mapPinType ?: MapPinType.TEXT

    fun getMapPinTypeEmitter(): Observable<MapPinType> = mapPinTypeSubject

    fun requestChangeMapPinType(mapPinType: MapPinType) {
        // Params are updated before emitting, so subscribers that call getMapPinType see the new
        // type.
        recordingAreasParams.mapPinType = mapPinType
        mapPinTypeSubject.onNext(mapPinType)
    }

    fun clear() {
        // Only the map is reset, and the pin type in params stays.
        areasRecordingMap = emptyMap()
    }
}
