/*
 * Creates the record view that matches a recording type, adds it to the given parent and returns
 * it so the caller can pass it content.
 */
package ch.beldenex.schnessen.ui.view.record.content

import android.view.ViewGroup

import ch.beldenex.schnessen.model.data.record.RecordingType

object RecordViewFactory {
    fun addRecordView(viewGroup: ViewGroup, recordingType: RecordingType): RecordView {
        val view = when (recordingType) {
            RecordingType.IMAGE -> PictureRecordingView(viewGroup.context)
            RecordingType.TEXT -> TextRecordingView(viewGroup.context)
        }
        viewGroup.addView(view)

        return view
    }
}
