/*
 * Builds the tutorial pages from three parallel resource arrays and publishes them through
 * pagesEmitter. It also records that the tutorial was seen and announces this through
 * eventEmitter.
 */
package ch.beldenex.schnessen.model.interactor.common

import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.model.data.common.TutorialPage
import ch.beldenex.schnessen.model.event.ModelEvent
import ch.beldenex.schnessen.model.event.TutorialEvent
import ch.beldenex.schnessen.model.interactor.BaseInteractor
import ch.beldenex.schnessen.model.provider.ResourceProvider
import ch.beldenex.schnessen.model.provider.TutorialStateDataProvider

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

class TutorialInteractor @Inject constructor(
        private val resourceProvider: ResourceProvider,
        private val tutorialStateProvider: TutorialStateDataProvider
) : BaseInteractor() {
    private val pagesSubject: PublishSubject<ModelEvent<List<TutorialPage>>> = PublishSubject.create()
    private val eventSubject: PublishSubject<TutorialEvent> = PublishSubject.create()

    val pagesEmitter: Observable<ModelEvent<List<TutorialPage>>>
        get() = this.pagesSubject

    val eventEmitter: Observable<TutorialEvent>
        get() = this.eventSubject

    fun requestPages() {
        // fromCallable defers reading the resources until the Single is subscribed.
        val single = Single.fromCallable { createPages() }

        transmitEvents(single, pagesSubject)
    }

    fun requestTutorialViewed() {
        // The state is stored before the event goes out, so a listener that checks
        // tutorialStateProvider already sees the tutorial as viewed.
        this.tutorialStateProvider.setViewed()
        this.eventSubject.onNext(TutorialEvent.Viewed())
    }

    private fun createPages(): List<TutorialPage> {
        val icons = resourceProvider.getResourceIdArray(R.array.tutorial_icons)
        val titles = resourceProvider.getStringArray(R.array.tutorial_titles)
        val bodies = resourceProvider.getStringArray(R.array.tutorial_bodies)

        // The arrays are truncated to the shortest one. For example, 4 icons, 5 titles and 4
        // bodies give 4 pages, and the fifth title is dropped.
        val pageCount = minOf(icons.size, titles.size, bodies.size)

        val pages = ArrayList<TutorialPage>(pageCount)

        for (i in 0 until pageCount) {
            // Only the page at index pageCount - 1 is marked as last, which is index 3 in the
            // example above. Empty arrays give an empty list with no page marked.
            pages.add(TutorialPage(icons[i], titles[i], bodies[i], i == pageCount - 1))
        }

        return pages
    }
}
