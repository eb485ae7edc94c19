/*
 * Detail adapter for text-area recordings: it supplies the view holder that renders item text and
 * returns the theme text view id from sharedViewId.
 */
package ch.beldenex.schnessen.ui.adapter.map

import android.content.Context
import android.view.ViewGroup
import ch.beldenex.schnessen.R

internal class TextAreaRecordingDetailAdapter(context: Context) : ItemExploreDetailAdapter(context) {

    override fun provideContentViewHolder(parent: ViewGroup, itemExploreDetailAdapter: ItemExploreDetailAdapter)
            : TextAreaRecordingContentViewHolder {
        return TextAreaRecordingContentViewHolder(parent, itemExploreDetailAdapter)
    }

    override fun sharedViewId() : Int {
        return R.id.themeTextView
    }
}
