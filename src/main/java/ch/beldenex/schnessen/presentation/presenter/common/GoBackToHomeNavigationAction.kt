/*
 * Navigation step that replaces the current screen with a new MenuScreen; the launch flow passes
 * it to the tutorial to return home.
 */
package ch.beldenex.schnessen.presentation.presenter.common

import ch.beldenex.schnessen.presentation.navigation.NavigationAction
import ch.beldenex.schnessen.presentation.view.screen.common.MenuScreen
import me.aartikov.alligator.Navigator

/**
 * Simple [NavigationAction] to go back to the [MenuScreen].
 */
class GoBackToHomeNavigationAction : NavigationAction {
    override fun execute(navigator: Navigator) {
        navigator.replace(MenuScreen())
    }
}
