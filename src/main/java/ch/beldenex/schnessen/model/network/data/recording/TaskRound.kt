/*
 * A named round of recording items, as returned by getTaskRecordings.
 */
package ch.beldenex.schnessen.model.network.data.recording

data class TaskRound(
    val recording_items: List<TaskRecordingItem>,
    val round_name: String
)
