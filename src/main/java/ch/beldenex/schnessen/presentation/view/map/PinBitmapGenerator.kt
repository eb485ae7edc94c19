/*
 * Builds round pin bitmaps with a white outline that show a bucketed count for marker clusters.
 * The constructor sets up an IconGenerator with a padded square text view and an accent-colored
 * oval background. setColor and setTextAppearance restyle that generator afterwards. pinBitmap
 * maps a count to a bucket, turns the bucket into a label and renders the label.
 */
package ch.beldenex.schnessen.presentation.view.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import ch.beldenex.schnessen.R

import com.google.maps.android.ui.IconGenerator
import com.google.maps.android.ui.SquareTextView

class PinBitmapGenerator(context: Context) {
    private val iconGenerator = IconGenerator(context)
    private val density: Float
    /**
     * makeBackground reads this value for its outer ring, so init assigns it before building the
     * first background.
     */
    private var outlineColor: Int = 0

    init {
        density = context.resources.displayMetrics.density

        iconGenerator.setContentView(makeSquareTextView(context))
        outlineColor = ContextCompat.getColor(context, android.R.color.white)
        iconGenerator.setBackground(
            makeBackground(
                ContextCompat.getColor(
                    context,
                    R.color.colorAccent
                )
            )
        )
    }

    fun setColor(color: Int) {
        iconGenerator.setColor(color)
        iconGenerator.setBackground(makeBackground(color))
    }

    private fun makeBackground(color: Int): LayerDrawable {
        val background = ShapeDrawable(OvalShape())
        background.paint.color = color
        val outline = ShapeDrawable(OvalShape())
        outline.paint.color = outlineColor
        val outlinedBackground = LayerDrawable(arrayOf<Drawable>(outline, background))
        val strokeWidth = (density * 3).toInt()
        // Insetting the inner oval by three density-scaled pixels on each side leaves a ring of
        // the outline visible; on a density of 2 the ring is 6 pixels wide.
        outlinedBackground.setLayerInset(1, strokeWidth, strokeWidth, strokeWidth, strokeWidth)
        return outlinedBackground
    }

    private fun makeSquareTextView(context: Context): SquareTextView {
        val squareTextView =
            SquareTextView(context)
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        squareTextView.layoutParams = layoutParams
        // IconGenerator finds its label view through the clustering library's amu_text id.
        squareTextView.id = R.id.amu_text
        val padding = (12 * density).toInt()
        squareTextView.setPadding(padding, padding, padding, padding)
        return squareTextView
    }

    fun setTextAppearance(resid: Int) {
        iconGenerator.setTextAppearance(resid)
    }

    fun getClusterText(bucket: Int): String {
        // Values below the first threshold show the exact number, and anything else gets a plus
        // sign, so 7 gives "7" and 50 gives "50+".
        return if (bucket < BUCKETS[0]) {
            bucket.toString()
        } else bucket.toString() + "+"
    }

    fun getBucket(size: Int): Int {
        // Counts up to the first threshold, including zero or negative ones, come back unchanged.
        // Larger counts return the largest threshold not above them, so 15 gives 10, 37 gives 20
        // and 5000 gives 1000.
        if (size <= BUCKETS[0]) {
            return size
        }
        for (i in 0 until BUCKETS.size - 1) {
            if (size < BUCKETS[i + 1]) {
                return BUCKETS[i]
            }
        }
        return BUCKETS[BUCKETS.size - 1]
    }

    fun pinBitmap(size: Int): Bitmap {
        return iconGenerator.makeIcon(getClusterText(getBucket(size)))
    }

    companion object {
        /**
         * The thresholds must stay in ascending order, because getBucket scans them in that order.
         */
        val BUCKETS = intArrayOf(10, 20, 50, 100, 200, 500, 1000)
    }
}
