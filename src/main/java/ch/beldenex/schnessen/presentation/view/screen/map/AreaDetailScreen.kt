/*
 * Serializable navigation key that hands one Area to the area detail screen.
 */
package ch.beldenex.schnessen.presentation.view.screen.map

import ch.beldenex.schnessen.model.data.map.Area

import java.io.Serializable

import me.aartikov.alligator.Screen

class AreaDetailScreen(
    val area: Area,
) : Screen, Serializable
