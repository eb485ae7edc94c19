package ch.beldenex.schnessen.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter over a list of models [T]. Subclasses create the holders; each holder fills its row
 * from the model at its position.
 */
abstract class BaseRecyclerAdapter<VH : BaseRecyclerAdapter.ViewHolder<T>, T>(protected val context: Context) :
        RecyclerView.Adapter<VH>() {

    private val items = ArrayList<T>()

    private var onItemClickListener: ((view: View, position: Int) -> Unit)? = null

    /**
     * The shown models. Assigning copies the list and redraws every row.
     */
    var collection: List<T>
        get() = items
        set(value) {
            items.clear()
            items.addAll(value)
            notifyDataSetChanged()
        }

    /**
     * The same as assigning [collection]; the JVM name differs from the property setter's.
     */
    @JvmName("replaceCollection")
    fun setCollection(collection: List<T>) {
        this.collection = collection
    }

    /**
     * Null for a position outside the list.
     */
    fun getItem(position: Int): T? = items.getOrNull(position)

    /**
     * Replaces the model at [position] and redraws only that row.
     */
    fun setItem(position: Int, item: T) {
        items[position] = item
        notifyItemChanged(position)
    }

    /**
     * Called with the clicked row view and its adapter position.
     */
    fun setOnItemClickListener(listener: (view: View, position: Int) -> Unit) {
        onItemClickListener = listener
    }

    abstract fun createViewHolderInstance(parent: ViewGroup, viewType: Int): VH

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = createViewHolderInstance(parent, viewType)

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.fillView(getItem(position), position)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Holder that inflates [layoutRes] into the parent and reports clicks on its row to the
     * adapter's item click listener.
     */
    abstract class ViewHolder<T>(@LayoutRes layoutRes: Int,
                                 parent: ViewGroup,
                                 private val adapter: BaseRecyclerAdapter<*, T>) :
            RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

        val context: Context
            get() = itemView.context

        init {
            itemView.setOnClickListener { view ->
                adapter.onItemClickListener?.invoke(view, bindingAdapterPosition)
            }
        }

        abstract fun fillView(model: T?, position: Int)
    }
}
