/*
 * Pairs a task recording item with a mutable selection flag, initially false.
 */
package ch.beldenex.schnessen.ui.adapter.map

import ch.beldenex.schnessen.model.network.data.recording.TaskRecordingItem

data class TaskRecordingItemWrapper(
        val taskRecordingItem: TaskRecordingItem,
        var selected: Boolean = false)
