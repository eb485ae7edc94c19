/*
 * Detail adapter for image pins: rows use the picture view holder, and the picture view serves as
 * the shared element for transitions.
 */
package ch.beldenex.schnessen.ui.adapter.map

import android.content.Context
import android.view.ViewGroup

import ch.beldenex.schnessen.R

internal class ImageAreaRecordingDetailAdapter(context: Context) : ItemExploreDetailAdapter(context) {
    override fun provideContentViewHolder(parent: ViewGroup, itemExploreDetailAdapter: ItemExploreDetailAdapter) = ImageAreaRecordingContentViewHolder(parent, itemExploreDetailAdapter)

    override fun sharedViewId() = R.id.pictureGameImageView
}
