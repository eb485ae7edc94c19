/*
 * Decides once, after a splash delay, whether the app goes to the home screen or to the tutorial.
 * The decision is pushed through eventSubject to whoever subscribes to eventEmitter.
 */
package ch.beldenex.schnessen.model.interactor.common

import android.os.Handler
import android.os.Looper

import ch.beldenex.schnessen.app.SchnessenConfig
import ch.beldenex.schnessen.model.event.LaunchEvent
import ch.beldenex.schnessen.model.interactor.BaseInteractor
import ch.beldenex.schnessen.model.provider.TutorialStateDataProvider

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

class LaunchInteractor @Inject constructor(
        private val tutorialStateDataProvider: TutorialStateDataProvider,
        private val schnessenConfig: SchnessenConfig
) : BaseInteractor() {
    private val eventSubject: PublishSubject<LaunchEvent> = PublishSubject.create()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * It guards against scheduling the splash more than once.
     */
    private var startSplash = AtomicBoolean()

    val eventEmitter: Observable<LaunchEvent>
        get() = this.eventSubject

    /**
     * Only the first call schedules anything, and later calls do nothing. Because the subject does
     * not replay, a subscriber must be attached before the delay ends to see the event.
     */
    fun requestAction() {
        if (!startSplash.get()) {
            startSplash.set(true)
            // The Handler uses the main looper, so the event is emitted on the main thread. The
            // delay is splashTime in milliseconds.
            handler.postDelayed({
                // The tutorial state is read when the delay ends, not when the request is made.
                when (tutorialStateDataProvider.isViewed()) {
                    true -> eventSubject.onNext(LaunchEvent.ViewHome())
                    else -> eventSubject.onNext(LaunchEvent.ViewTutorial())
                }
            }, schnessenConfig.splashTime)
        }
    }
}
