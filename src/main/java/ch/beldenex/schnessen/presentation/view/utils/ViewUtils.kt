/*
 * Recolors each compound drawable of a TextView to one color resource, keeping only each
 * drawable's shape; empty drawable slots are skipped.
 */
package ch.beldenex.schnessen.presentation.view.utils

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.TextView

import androidx.core.content.ContextCompat

fun TextView.setTintDrawable(color: Int) {
    this.compoundDrawables.forEach { drawable ->
        drawable?.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
    }
}
