/*
 * Round list adapter that reports taps to its Listener by position rather than by pair.
 */
package ch.beldenex.schnessen.ui.adapter.rounds

import android.content.Context
import android.view.ViewGroup
import ch.beldenex.schnessen.ui.adapter.BaseRecyclerAdapter

class RoundsAdapter(context: Context, private val listener: Listener) : BaseRecyclerAdapter<BaseRecyclerAdapter.ViewHolder<Pair<String,Boolean>>, Pair<String,Boolean>>(context) {
    override fun createViewHolderInstance(parent: ViewGroup, viewType: Int): ViewHolder<Pair<String,Boolean>> {
        return RoundViewHolder(parent, this) {
            // indexOf compares pairs by value, so duplicate rounds report the first match's index.
            // A pair not in the collection gives -1.
            listener.onRoundClicked(collection.indexOf(it))
        }
    }

    interface Listener {
        fun onRoundClicked(index: Int)
    }
}
