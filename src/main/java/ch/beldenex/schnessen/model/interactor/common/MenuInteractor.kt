/*
 * Counts the recordings of the current survey and publishes the count as a ModelEvent through
 * checkCountObservable.
 */
package ch.beldenex.schnessen.model.interactor.common

import ch.beldenex.schnessen.model.event.ModelEvent
import ch.beldenex.schnessen.model.interactor.BaseInteractor
import ch.beldenex.schnessen.model.provider.SurveyDataProvider
import ch.beldenex.schnessen.model.repository.RecordingRepository

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

class MenuInteractor @Inject constructor(
        private val recordingRepository: RecordingRepository,
        private val surveyDataProvider: SurveyDataProvider
) : BaseInteractor() {
    private val checkCountSubject: PublishSubject<ModelEvent<Int>> = PublishSubject.create()

    val checkCountObservable: Observable<ModelEvent<Int>> = this.checkCountSubject

    fun checkCount() {
        // A surveyId of -1 stops the check, so no event is emitted at all.
        if (surveyDataProvider.surveyId == -1L) return

        // Only the size of the first element of the returned pair is counted. For example, three
        // recordings in that list produce the count 3.
        val single = recordingRepository.getRecordingsBySurveyId(surveyDataProvider.surveyId).map { it.first.size }

        transmitEvents(single, checkCountSubject)
    }
}
