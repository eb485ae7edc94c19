/*
 * Chooses the first screen after launch: the interactor is asked which screen applies, and its
 * event replaces the current screen with the menu or with a tutorial that returns to the menu.
 * Injection runs first because every later step reads the injected fields.
 */
package ch.beldenex.schnessen.presentation.presenter.common

import ch.beldenex.schnessen.di.DependencyManager
import ch.beldenex.schnessen.model.event.LaunchEvent
import ch.beldenex.schnessen.model.interactor.common.LaunchInteractor
import ch.beldenex.schnessen.presentation.presenter.BasePresenter
import ch.beldenex.schnessen.presentation.view.screen.common.MenuScreen
import ch.beldenex.schnessen.presentation.view.screen.common.TutorialScreen
import com.arellomobile.mvp.InjectViewState
import javax.inject.Inject
import me.aartikov.alligator.Navigator

@InjectViewState
class LaunchPresenter : BasePresenter<LaunchView>() {

    @Inject
    lateinit var interactor: LaunchInteractor

    @Inject
    lateinit var navigator: Navigator

    init {
        DependencyManager.appComponent.inject(this)

        // Registered before requestAction so that a handler is already in place when the answer is
        // emitted.
        interactor.eventEmitter.consumeBy {
            when (it) {
                is LaunchEvent.ViewHome ->
                    navigator.replace(MenuScreen())

                is LaunchEvent.ViewTutorial ->
                    navigator.replace(TutorialScreen(GoBackToHomeNavigationAction()))
            }
        }

        interactor.requestAction()

        autoDispose(interactor)
    }

}
