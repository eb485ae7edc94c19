/*
 * Runs the tutorial. It subscribes to the interactor's pages and events, requests the pages, and
 * pushes them to the view. Done and back both report the tutorial as viewed. The resulting Viewed
 * event runs the injected navigation action once per presenter instance.
 */
package ch.beldenex.schnessen.presentation.presenter.common

import ch.beldenex.schnessen.di.DependencyManager
import ch.beldenex.schnessen.model.event.TutorialEvent
import ch.beldenex.schnessen.model.interactor.common.TutorialInteractor
import ch.beldenex.schnessen.presentation.navigation.NavigationAction
import ch.beldenex.schnessen.presentation.presenter.BasePresenter

import com.arellomobile.mvp.InjectViewState

import javax.inject.Inject

import me.aartikov.alligator.Navigator

@InjectViewState
class TutorialPresenter(val navigationAction: NavigationAction) : BasePresenter<TutorialView>() {

    @Inject lateinit var interactor: TutorialInteractor
    @Inject lateinit var navigator: Navigator

    init {
        DependencyManager.appComponent.inject(this)

        // Each emitted page list replaces the view's pages through setPages.
        interactor.pagesEmitter.consumeModelEventsBy(onData = viewState::setPages)
        interactor.eventEmitter.consumeBy(onNext = { event ->
            when(event) {
                is TutorialEvent.Viewed -> {
                    // Only the first event of this presenter navigates
                    val key = javaClass.name + hashCode().toString()
                    // Done and back both trigger Viewed. Without this guard, pressing both would
                    // run the navigation action twice.
                    if (!oneClickList.contains(key)) {
                        oneClickList.add(key)
                        navigationAction.execute(navigator)
                    }
                }
            }
        })

        // Pages are requested only after both subscriptions exist, so the first emission is not
        // missed.
        interactor.requestPages()
        autoDispose(interactor)
    }

    fun onDonePressed() {
        interactor.requestTutorialViewed()
    }

    /**
     * Back behaves exactly like done.
     */
    fun onBackPressed() {
        interactor.requestTutorialViewed()
    }
}
