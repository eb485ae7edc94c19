package ch.beldenex.schnessen.model.data.record

import java.util.Date

/**
 * Local record of an uploaded recording.
 *
 * @param recordingId
 *   Id of the recorded item
 * @param surveyId
 *   Id of the survey the recording was made for
 * @param path
 *   Path of the recorded file
 * @param recordingUrl
 *   URL of the recording on the server
 * @param uploadDate
 *   When the upload finished; the record is created right after the server answered
 * @param metadata
 *   Short metadata the server returned for the recording
 */
data class RecordInfo(
    val recordingId: Long,
    val surveyId: Long,
    val path: String,
    val recordingUrl: String,
    val uploadDate: Date = Date(),
    val metadata: ShortMetadata = ShortMetadata()
) {
    companion object {
        /**
         * Stands for "no record". Compared by equality; its upload date is the epoch, so it is
         * never later than a file's modification.
         */
        val EMPTY_RECORD = RecordInfo(-1, -1, "", "", Date(0))
    }
}
