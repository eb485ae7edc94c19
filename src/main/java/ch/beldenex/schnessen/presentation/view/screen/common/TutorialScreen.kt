/*
 * Serializable navigation key for the tutorial that carries a NavigationAction for that screen to
 * use.
 */
package ch.beldenex.schnessen.presentation.view.screen.common

import ch.beldenex.schnessen.presentation.navigation.NavigationAction

import java.io.Serializable

import me.aartikov.alligator.Screen

class TutorialScreen(
    val navigationAction: NavigationAction,
) : Screen, Serializable
