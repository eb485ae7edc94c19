/*
 * Displays a round given as a name and flag pair. The name goes into the text view, and the flag
 * picks the trailing icon: true gives the ready icon and false the finished one. When a click
 * callback is supplied, tapping the text passes the bound pair back.
 */
package ch.beldenex.schnessen.ui.adapter.rounds

import android.view.ViewGroup
import android.widget.TextView
import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.ui.adapter.BaseRecyclerAdapter

/**
 * Shows a round name with an icon for its state; the optional click callback receives the model.
 */
class RoundViewHolder(parent: ViewGroup, adapter: BaseRecyclerAdapter<*, Pair<String,Boolean>>, private val onClicked: ((Pair<String,Boolean>) -> Unit)? = null) : BaseRecyclerAdapter.ViewHolder<Pair<String,Boolean>>(R.layout.item_round, parent, adapter) {
    override fun fillView(model: Pair<String,Boolean>?, position: Int) {
        model?.let {
            val roundName = it.first
            val drawableId = if (it.second) R.drawable.round_ready else R.drawable.round_finished
            itemView.findViewById<TextView>(R.id.textView).text = roundName
            // Only the end drawable is set. The zeros leave the other three sides empty.
            itemView.findViewById<TextView>(R.id.textView).setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0)
            if (onClicked != null) {
                itemView.findViewById<TextView>(R.id.textView).setOnClickListener {
                    onClicked.invoke(model)
                }
            }
        }
    }
}
