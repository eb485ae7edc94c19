package ch.beldenex.schnessen.model.data.map

/**
 * A single recording made in an area for one item.
 *
 * The strings are shown as the server sends them; submittedAt is not parsed or formatted. Every
 * parameter has a default, so Gson builds it with the no-argument constructor and a missing key
 * keeps its default.
 *
 * @param id
 *   Id of the recording, used to match a play button to the playing recording
 * @param recording
 *   URL of the recorded audio file
 * @param surveyInfo
 *   Summary of the survey answers of the speaker
 * @param submittedAt
 *   Date the recording was submitted, as text
 */
data class AreaRecording(
    val id: Long = 0,
    val recording: String = "",
    val surveyInfo: String = "",
    val submittedAt: String = ""
)
