/*
 * Popup navigation key that takes a description and an optional starting location, null by
 * default, and answers through Result.
 */
package ch.beldenex.schnessen.presentation.view.screen.survey

import ch.beldenex.schnessen.model.data.common.Location
import ch.beldenex.schnessen.presentation.view.animation.Popup

import java.io.Serializable

import me.aartikov.alligator.Screen
import me.aartikov.alligator.ScreenResult

class SurveyLocationScreen(
    val description: String,
    val location: Location? = null,
) : Screen,
    Serializable,
    Popup {
    /**
     * Result always holds a non-null location, unlike the optional input.
     */
    class Result(
        val location: Location,
    ) : ScreenResult,
        Serializable
}
