/*
 * One recording item: an id plus optional picture and text, Serializable.
 */
package ch.beldenex.schnessen.model.network.data.recording

import java.io.Serializable

data class TaskRecordingItem(
    val id: Long,
    val picture: String?,
    val text: String?
) : Serializable
