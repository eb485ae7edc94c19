/*
 * Abstract survey navigation key whose subclasses fix the NavigationAction; the nested Result
 * holds no fields, so only its arrival carries meaning.
 */
package ch.beldenex.schnessen.presentation.view.screen.survey

import ch.beldenex.schnessen.presentation.navigation.NavigationAction

import java.io.Serializable

import me.aartikov.alligator.Screen
import me.aartikov.alligator.ScreenResult

abstract class SurveyScreen(
    val navigationAction: NavigationAction,
) : Screen, Serializable {
    class Result : ScreenResult, Serializable
}
