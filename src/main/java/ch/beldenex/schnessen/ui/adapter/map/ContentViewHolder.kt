/*
 * Binds each explore detail row through one fixed content layout: fillView unwraps the wrapped
 * recording item and passes the layout's frame to the subclass's attachRecordingInfo.
 */
package ch.beldenex.schnessen.ui.adapter.map

import android.view.ViewGroup
import android.widget.FrameLayout

import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.model.network.data.recording.TaskRecordingItem
import ch.beldenex.schnessen.ui.adapter.BaseRecyclerAdapter

sealed class ContentViewHolder(viewGroup: ViewGroup, adapter: ItemExploreDetailAdapter) : BaseRecyclerAdapter.ViewHolder<TaskRecordingItemWrapper>(R.layout.item_explore_detail_content, viewGroup, adapter) {

    override fun fillView(model: TaskRecordingItemWrapper?, position: Int) {
        // A null model skips binding, so a recycled row keeps its old content.
        model?.taskRecordingItem?.let { item ->
            attachRecordingInfo(itemView.findViewById(R.id.contentFrameLayout), item)
        }
    }

    abstract fun attachRecordingInfo(contentFrameLayout: FrameLayout, taskRecordingItem: TaskRecordingItem)

}
