package ch.beldenex.schnessen.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a 1px android.R.attr.listDivider between neighbouring items of a VERTICAL list: below
 * each item. The last item gets none. Callers pass [VERTICAL] as the orientation.
 */
class DividerItemDecoration(context: Context, @Suppress("UNUSED_PARAMETER") orientation: Int) : RecyclerView.ItemDecoration() {

    private val divider: Drawable?

    init {
        val attributes = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        divider = attributes.getDrawable(0)
        attributes.recycle()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (isLast(view, parent, state)) {
            outRect.setEmpty()
        } else {
            outRect.set(0, 0, 0, DIVIDER_SIZE)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLast(child, parent, state)) continue

            // Follows the child's translation so the divider moves with animated items.
            val top = child.bottom + Math.round(child.translationY)
            divider.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + DIVIDER_SIZE)
            divider.draw(canvas)
        }
    }

    private fun isLast(view: View, parent: RecyclerView, state: RecyclerView.State): Boolean =
            parent.getChildAdapterPosition(view) == state.itemCount - 1

    companion object {
        const val VERTICAL = LinearLayout.VERTICAL

        private const val DIVIDER_SIZE = 1
    }
}
