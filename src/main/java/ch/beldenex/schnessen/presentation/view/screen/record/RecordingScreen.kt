/*
 * Serializable navigation key that hands one RecordingItem to the recording screen.
 */
package ch.beldenex.schnessen.presentation.view.screen.record

import ch.beldenex.schnessen.model.data.record.RecordingItem

import java.io.Serializable

import me.aartikov.alligator.Screen

class RecordingScreen(
    val recordingItem: RecordingItem,
) : Screen, Serializable
