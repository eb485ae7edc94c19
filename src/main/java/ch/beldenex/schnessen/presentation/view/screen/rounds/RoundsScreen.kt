/*
 * Data-free navigation key for the rounds screen; it does not implement Serializable.
 */
package ch.beldenex.schnessen.presentation.view.screen.rounds

import me.aartikov.alligator.Screen

class RoundsScreen : Screen
