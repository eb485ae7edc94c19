/*
 * Drives the main menu screen. At construction it injects its dependencies and subscribes to the
 * interactor's recording count, which turns the "has more recordings" indicator on or off. Each
 * onResume asks for a fresh count, and the result arrives through that subscription. Button clicks
 * go through a per-presenter one-click guard before navigating. Intent-driven openMenu calls skip
 * the guard. Both paths build screens through SchnessenMenu.getScreen, except for MAP in openMenu.
 */
package ch.beldenex.schnessen.presentation.presenter.common

import ch.beldenex.schnessen.di.DependencyManager
import ch.beldenex.schnessen.model.interactor.common.MenuInteractor
import ch.beldenex.schnessen.model.manager.LanguageManager
import ch.beldenex.schnessen.model.provider.DeviceIdProvider
import ch.beldenex.schnessen.model.provider.ResourceProvider
import ch.beldenex.schnessen.presentation.presenter.BasePresenter
import ch.beldenex.schnessen.presentation.view.screen.common.AboutScreen
import ch.beldenex.schnessen.presentation.view.screen.common.ResultScreen
import ch.beldenex.schnessen.presentation.view.screen.common.WebSurveyScreen
import ch.beldenex.schnessen.presentation.view.screen.map.MapScreen
import ch.beldenex.schnessen.presentation.view.screen.survey.RecordingSurveyScreen

import com.arellomobile.mvp.InjectViewState

import javax.inject.Inject

import me.aartikov.alligator.Navigator
import me.aartikov.alligator.Screen

@InjectViewState
class MenuPresenter : BasePresenter<MenuView>() {

    @Inject lateinit var interactor: MenuInteractor
    @Inject lateinit var resourceProvider: ResourceProvider
    @Inject lateinit var deviceIdProvider: DeviceIdProvider
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var languageManager: LanguageManager

    init {
        // Injection has to run first, because the subscription below reads the lateinit
        // interactor, and reading it uninjected throws.
        DependencyManager.appComponent.inject(this)

        // A count of 3 shows the indicator, and 0 hides it. A negative count also hides it.
        interactor.checkCountObservable.consumeModelEventsBy(onData = { count: Int ->
            if (count > 0) viewState.showHasMoreRecordings()
            else viewState.hideHasMoreRecordings()
        })
        // Registered after the subscription, so the interactor is in place before autoDispose
        // receives it.
        autoDispose(interactor)
    }

    fun onResume() {
        // The count is not returned here. It comes back through checkCountObservable, which was
        // subscribed in init.
        interactor.checkCount()
    }

    fun userClickMenuButton(schnessenMenu: SchnessenMenu) {
        // Only the first click of this presenter navigates
        val key = javaClass.name + hashCode().toString()
        if (!oneClickList.contains(key)) {
            oneClickList.add(key)
            navigator.goForward(schnessenMenu.getScreen(resourceProvider, deviceIdProvider, languageManager))
        }
    }

    fun openMenu(menu: SchnessenMenu, title: String?, msg: String?) {
        when(menu) {
            // A menu opened from an intent skips the one-click guard: onNewIntent comes before
            // onStart re-attaches the view, so the key of the click that left the menu is still
            // set. MAP also passes title and msg.
            SchnessenMenu.MAP -> navigator.goForward(MapScreen(title, msg))
            else -> navigator.goForward(menu.getScreen(resourceProvider, deviceIdProvider, languageManager))
        }
    }
}

// Maps a menu entry to the screen it opens
fun SchnessenMenu.getScreen(
    resourceProvider: ResourceProvider,
    deviceIdProvider: DeviceIdProvider,
    languageManager: LanguageManager
): Screen {
    // This when is exhaustive over the enum, so a new SchnessenMenu entry will not compile until
    // it gets a branch here. MAP yields a MapScreen without title or message.
    return when (this) {
        SchnessenMenu.RECORDING -> RecordingSurveyScreen()
        SchnessenMenu.MAP -> MapScreen()
        SchnessenMenu.WEB_SURVEY -> WebSurveyScreen(resourceProvider, deviceIdProvider, languageManager)
        SchnessenMenu.RESULT -> ResultScreen(resourceProvider, deviceIdProvider, languageManager)
        SchnessenMenu.SETTINGS -> AboutScreen(resourceProvider)
    }
}
