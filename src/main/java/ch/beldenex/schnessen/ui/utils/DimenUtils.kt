package ch.beldenex.schnessen.ui.utils

import android.animation.ObjectAnimator
import android.content.Context
import android.util.TypedValue
import android.view.View

/**
 * Converts density-independent and scaled pixels to pixels using the context's display metrics.
 */
object DimenUtils {

    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    @JvmStatic
    fun spToPx(sp: Float, context: Context): Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)
}

/**
 * Whole pixels for a whole dp value, e.g. 16.dpToPx(context) is 32 at density 2.
 */
fun Int.dpToPx(context: Context): Int = DimenUtils.dpToPx(this.toFloat(), context).toInt()

/**
 * The same as [Int.dpToPx] in call form; both compile to dpToPx(int, Context), so this one gets
 * another JVM name.
 */
@JvmName("dpToPxInt")
fun dpToPx(dp: Int, context: Context): Int = dp.dpToPx(context)

/**
 * Shakes the view horizontally for a short moment, e.g. to point at a faulty row.
 */
fun View.shake() {
    ObjectAnimator.ofFloat(this, View.TRANSLATION_X, 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f)
            .setDuration(500)
            .start()
}
