/*
 * Map navigation key with an optional title and message, both null by default.
 */
package ch.beldenex.schnessen.presentation.view.screen.map

import java.io.Serializable

import me.aartikov.alligator.Screen

class MapScreen(
    val title: String? = null,
    val message: String? = null,
) : Screen, Serializable
