/*
 * Navigation key for the menu; it carries no data and is Serializable.
 */
package ch.beldenex.schnessen.presentation.view.screen.common

import java.io.Serializable

import me.aartikov.alligator.Screen

class MenuScreen : Screen, Serializable
