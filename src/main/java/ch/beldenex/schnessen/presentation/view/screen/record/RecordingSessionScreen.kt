/*
 * Navigation key for the recording session; unlike most keys here, not Serializable.
 */
package ch.beldenex.schnessen.presentation.view.screen.record

import me.aartikov.alligator.Screen

class RecordingSessionScreen : Screen
