/*
 * Pairs an AreaRecording with a mutable selection flag, false by default.
 */
package ch.beldenex.schnessen.ui.adapter.map

import ch.beldenex.schnessen.model.data.map.AreaRecording

data class AreaRecordingWrapper(val areaRecording: AreaRecording,
                                var selected: Boolean = false)
