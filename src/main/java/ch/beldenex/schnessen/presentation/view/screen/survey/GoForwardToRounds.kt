/*
 * Navigation action that moves to the rounds screen by replacing the current screen with a new
 * RoundsScreen instead of adding one on top.
 */
package ch.beldenex.schnessen.presentation.view.screen.survey

import ch.beldenex.schnessen.presentation.navigation.NavigationAction
import ch.beldenex.schnessen.presentation.view.screen.rounds.RoundsScreen

import me.aartikov.alligator.Navigator

class GoForwardToRounds : NavigationAction {
    override fun execute(navigator: Navigator) {
        navigator.replace(RoundsScreen())
    }
}
