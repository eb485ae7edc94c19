/*
 * Serializable navigation action that asks the given navigator to go back.
 */
package ch.beldenex.schnessen.presentation.navigation

import me.aartikov.alligator.Navigator

class GoBackNavigationAction : NavigationAction {
    override fun execute(navigator: Navigator) {
        navigator.goBack()
    }
}
