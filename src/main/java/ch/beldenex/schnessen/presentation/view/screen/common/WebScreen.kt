/*
 * Base navigation key for screens that show a page at url under title, with back-button support on
 * by default.
 */
package ch.beldenex.schnessen.presentation.view.screen.common

import java.io.Serializable

import me.aartikov.alligator.Screen

open class WebScreen(
    val url: String,
    val title: String,
    val needBackButtonSupport: Boolean = true,
) : Screen, Serializable
