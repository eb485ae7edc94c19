/*
 * Serializable navigation key for survey editing that carries a NavigationAction.
 */
package ch.beldenex.schnessen.presentation.view.screen.survey

import ch.beldenex.schnessen.presentation.navigation.NavigationAction

import java.io.Serializable

import me.aartikov.alligator.Screen

class SurveyEditingScreen(
    val navigationAction: NavigationAction,
) : Screen, Serializable
