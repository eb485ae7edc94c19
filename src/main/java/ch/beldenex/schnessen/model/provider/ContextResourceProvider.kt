/*
 * Exposes Android app resources (strings, booleans, dimensions, colors and arrays) through the
 * ResourceProvider interface, reading each one from a single injected Context so callers never
 * need a Context themselves.
 */
package ch.beldenex.schnessen.model.provider

import android.content.Context
import androidx.core.content.ContextCompat
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ContextResourceProvider
    @Inject
    constructor(
        private val context: Context,
    ) : ResourceProvider {
        override fun getString(resId: Int): String = context.resources.getString(resId)

        override fun getString(
            resId: Int,
            vararg params: Any,
        ): String = context.resources.getString(resId, *params)

        override fun getBoolean(resId: Int): Boolean = context.resources.getBoolean(resId)

        override fun getDimensionPixelSize(resId: Int): Int = context.resources.getDimensionPixelSize(resId)

        // ContextCompat picks the theme-aware color lookup on newer platform levels and the older
        // lookup otherwise.
        override fun getColor(resId: Int): Int = ContextCompat.getColor(context,resId)

        override fun getIntArray(resId: Int): IntArray = context.resources.getIntArray(resId)

        override fun getStringArray(resId: Int): Array<String> = context.resources.getStringArray(resId)

        override fun getResourceIdArray(resId: Int): IntArray {
            // All ids are copied out before recycle, because a TypedArray may not be read once
            // recycled.
            val typedArray = context.resources.obtainTypedArray(resId)
            val count = typedArray.length()
            val resourceIds =
                IntArray(count) { index ->
                    typedArray.getResourceId(index, -1)
                }
            typedArray.recycle()
            return resourceIds
        }
    }
