/*
 * Loads all areas from AreaRepository and keeps them in memory, so later requests emit the cached
 * list instead of loading again.
 */
package ch.beldenex.schnessen.model.interactor.map

import ch.beldenex.schnessen.model.data.map.Area
import ch.beldenex.schnessen.model.event.ModelEvent
import ch.beldenex.schnessen.model.interactor.BaseInteractor
import ch.beldenex.schnessen.model.repository.AreaRepository
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class MapInteractor @Inject constructor(
    private val areaRepository: AreaRepository
) : BaseInteractor() {
    companion object {
        const val LOADING_PINS_TAG = "LOADING_PINS_TAG"
    }

    /**
     * Filled only by a successful load. While it is empty, every request goes to the repository,
     * including when the last load returned no areas.
     */
    private val content = mutableListOf<Area>()
    private val markerSubject = PublishSubject.create<ModelEvent<List<Area>>>()

    /** emits all areas available. */
    val markerEmitter: Observable<ModelEvent<List<Area>>>
        get() = markerSubject

    /** loads all available areas. */
    fun requestLoadingPins() {
        if (content.isNotEmpty()) markerSubject.onNext(ModelEvent.Data(content))
        else retryable(
            areaRepository.loadAreas()
                .doOnSuccess {
                    // Clearing first makes a repeated load replace the cache rather than append to
                    // it.
                    content.clear()
                    content.addAll(it)
                },
            LOADING_PINS_TAG
        ) {
            // A retry reruns the whole request, so it uses the cache if that was filled in the
            // meantime.
            requestLoadingPins()
        }.transmitEvents(LOADING_PINS_TAG, markerSubject)
    }
}
