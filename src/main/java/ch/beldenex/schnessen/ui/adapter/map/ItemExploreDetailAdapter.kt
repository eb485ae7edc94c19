package ch.beldenex.schnessen.ui.adapter.map

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.core.util.Pair

import ch.beldenex.schnessen.model.data.map.MapPinType
import ch.beldenex.schnessen.model.network.data.recording.TaskRecordingItem
import ch.beldenex.schnessen.ui.adapter.BaseRecyclerAdapter

sealed class ItemExploreDetailAdapter(context: Context) : BaseRecyclerAdapter<BaseRecyclerAdapter.ViewHolder<TaskRecordingItemWrapper>, TaskRecordingItemWrapper>(context) {

    /**
     * viewType is ignored: every row uses the subclass's single content holder.
     */
    override fun createViewHolderInstance(parent: ViewGroup, viewType: Int): BaseRecyclerAdapter.ViewHolder<TaskRecordingItemWrapper> {
        return provideContentViewHolder(parent, this)
    }

    internal abstract fun provideContentViewHolder(parent: ViewGroup, itemExploreDetailAdapter: ItemExploreDetailAdapter): BaseRecyclerAdapter.ViewHolder<TaskRecordingItemWrapper>

    /**
     * @return ResId of shared element.
     */
    abstract fun sharedViewId(): Int

    fun setTaskRecordingItems(taskRecordingItems: List<TaskRecordingItem>) {
        // Wrappers are built fresh, so every item starts unselected and earlier selection state is
        // dropped.
        setCollection(taskRecordingItems.map { TaskRecordingItemWrapper(it) })
    }

    /**
     * Extracts the options for activity transition as [Pair] of shared element view and transaction name.
     *
     * @param itemView Item view to extract shared element view from (typically trough `findViewById(R.id.sharedView)`)
     * @return Options as pair.
     */
    fun getOptionsPair(itemView: View): Pair<View, String> {
        // The transition name is fixed, so the receiving screen must give its view the same
        // "shared_container" name.
        return Pair.create(itemView.findViewById(sharedViewId()), "shared_container")
    }

    companion object {
        fun createByType(mapPinType: MapPinType, context: Context): ItemExploreDetailAdapter {
            // No else branch: a new MapPinType will not compile until it is mapped here.
            return when (mapPinType) {
                MapPinType.TEXT -> TextAreaRecordingDetailAdapter(context)
                MapPinType.IMAGES -> ImageAreaRecordingDetailAdapter(context)
            }
        }
    }

}
