/*
 * Renders a recording item's text into a detail card. The content frame is cleared, a free-speech
 * layout is inflated into it, and the theme text view shows the item's text.
 */
package ch.beldenex.schnessen.ui.adapter.map

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.model.network.data.recording.TaskRecordingItem

/**
 * Viewholder for text area recording content.
 */
class TextAreaRecordingContentViewHolder(
        viewGroup: ViewGroup,
        adapter: ItemExploreDetailAdapter
) : ContentViewHolder(viewGroup, adapter) {
    override fun attachRecordingInfo(contentFrameLayout: FrameLayout, taskRecordingItem: TaskRecordingItem) {
        // Clearing first keeps a reused frame from stacking layouts left by earlier binds.
        contentFrameLayout.removeAllViews()
        val inflatedView = LayoutInflater.from(context)
                .inflate(R.layout.item_explore_detail_free_speech, contentFrameLayout, true)
        val themeTextView = inflatedView.findViewById<TextView>(R.id.themeTextView)
        themeTextView.text = taskRecordingItem.text
    }
}
