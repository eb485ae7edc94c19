/*
 * Fills a detail row's frame with a picture layout and loads the recording's picture into it with
 * Glide, showing a placeholder until the load finishes.
 */
package ch.beldenex.schnessen.ui.adapter.map

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView

import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.model.network.data.recording.TaskRecordingItem

import com.bumptech.glide.Glide

/**
 * [ContentViewHolder] implementation for images.
 */
class ImageAreaRecordingContentViewHolder(viewGroup: ViewGroup, adapter: ItemExploreDetailAdapter) : ContentViewHolder(viewGroup, adapter) {

    override fun attachRecordingInfo(contentFrameLayout: FrameLayout, taskRecordingItem: TaskRecordingItem) {
        // Recycled holders reuse this frame, so without clearing it each bind would stack another
        // inflated picture layout.
        contentFrameLayout.removeAllViews()
        val view = LayoutInflater.from(context).inflate(R.layout.item_explore_detail_picture_game, contentFrameLayout, true)
        val glideRequest = Glide.with(context).load(taskRecordingItem.picture).placeholder(R.drawable.ic_image_placeholder)
        glideRequest.into(view.findViewById<AppCompatImageView>(R.id.pictureGameImageView))
    }
}
