/*
 * Popup navigation key that opens with initialComment and sends a comment string back through its
 * nested Result.
 */
package ch.beldenex.schnessen.presentation.view.screen.survey

import ch.beldenex.schnessen.presentation.view.animation.Popup

import java.io.Serializable

import me.aartikov.alligator.Screen
import me.aartikov.alligator.ScreenResult

class SurveyCommentScreen(
    val initialComment: String,
) : Screen,
    Serializable,
    Popup {
    class Result(
        val comment: String,
    ) : ScreenResult,
        Serializable
}
