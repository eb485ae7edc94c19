package ch.beldenex.schnessen.model.data.record

import java.io.Serializable

/**
 * A single item to record, built from a task item of the server.
 *
 * Serializable because it travels inside RecordingScreen and RecordingSession; Gson also stores it
 * with the session, where recordingType is written by its constant name.
 *
 * @param id
 *   Id of the task item, sent with the upload
 * @param recordingType
 *   Whether the item shows a picture or a text
 * @param content
 *   URL of the picture for [RecordingType.IMAGE], the text for [RecordingType.TEXT]
 */
data class RecordingItem(
    val id: Long,
    val recordingType: RecordingType,
    val content: String
) : Serializable
