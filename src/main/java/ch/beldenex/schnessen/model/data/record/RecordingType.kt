/*
 * Sorts a recorded task into text or image: a task with a null or empty picture is TEXT, and any
 * other task is IMAGE.
 */
package ch.beldenex.schnessen.model.data.record

import ch.beldenex.schnessen.model.network.data.recording.TaskRecordingItem

enum class RecordingType {
    IMAGE,
    TEXT;

    companion object {
        fun byTaskRecordingItem(task: TaskRecordingItem): RecordingType {
            return when {
                task.picture.isNullOrEmpty() -> TEXT
                else -> IMAGE
            }
        }
    }
}
