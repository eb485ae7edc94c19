/*
 * Navigation key for finished recording, carrying the allRecorded flag.
 */
package ch.beldenex.schnessen.presentation.view.screen.record

import java.io.Serializable

import me.aartikov.alligator.Screen

class RecordingFinishedScreen(
    val allRecorded: Boolean,
) : Screen, Serializable
