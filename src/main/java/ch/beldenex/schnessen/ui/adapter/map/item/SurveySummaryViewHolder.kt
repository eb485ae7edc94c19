/*
 * Binds one area recording row: it shows the survey info and submission date, and wires the
 * play/stop button to the shared AudioAdapterManager. A click passes the button, the parsed
 * recording URI and the recording id to the manager, and each bind also hands the button and id to
 * onBind.
 */
package ch.beldenex.schnessen.ui.adapter.map.item

import android.net.Uri
import android.view.ViewGroup
import android.widget.TextView
import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.presentation.view.manager.AudioAdapterManager
import ch.beldenex.schnessen.ui.adapter.BaseRecyclerAdapter
import ch.beldenex.schnessen.ui.adapter.map.AreaRecordingWrapper
import ch.beldenex.schnessen.ui.view.record.PlayStopView

/**
 *
 * @property adapter the adapter with which the view holder is associated
 */
class SurveySummaryViewHolder(viewGroup: ViewGroup, val adapter: AreaItemRecordingDetailAdapter, private val audioAdapterManager: AudioAdapterManager
) : BaseRecyclerAdapter.ViewHolder<AreaRecordingWrapper>(R.layout.item_area_recording, viewGroup, adapter) {

    override fun fillView(model: AreaRecordingWrapper?, position: Int) {
        val surveySummaryTextView = itemView.findViewById<TextView>(R.id.surveySummaryTextView)
        // A null model or recording sets null text, so both views show nothing.
        surveySummaryTextView.text = model?.areaRecording?.surveyInfo
        val dateTextView = itemView.findViewById<TextView>(R.id.dateTextView)
        dateTextView.text = model?.areaRecording?.submittedAt

        val areaRecording = model?.areaRecording
        if (areaRecording != null) {
            // The URI is parsed once per bind and captured by the new listener, so a click always
            // uses the recording bound last to this holder.
            val audioUri = Uri.parse(areaRecording.recording)
            itemView.findViewById<PlayStopView>(R.id.playButton).setOnClickListener {
                audioAdapterManager.onClick(
                        itemView.findViewById<PlayStopView>(R.id.playButton),
                        audioUri,
                        areaRecording.id
                )
            }
            audioAdapterManager.onBind(
                    itemView.findViewById<PlayStopView>(R.id.playButton),
                    areaRecording.id
            )
        }
    }
}
