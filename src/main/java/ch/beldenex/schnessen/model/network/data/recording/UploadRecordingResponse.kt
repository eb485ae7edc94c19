/*
 * Reply to a recording upload, carrying a recording URL and short metadata, which default to empty
 * values when not passed.
 */
package ch.beldenex.schnessen.model.network.data.recording

import ch.beldenex.schnessen.model.data.record.ShortMetadataElement
import ch.beldenex.schnessen.model.network.data.base.BaseResponse

class UploadRecordingResponse(
    val recordingUrl: String = "",
    val shortMetadata: List<ShortMetadataElement> = emptyList()
) : BaseResponse()
