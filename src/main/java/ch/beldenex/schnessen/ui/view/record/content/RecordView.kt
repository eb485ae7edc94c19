/*
 * Base class for the recording cards. While it is being constructed it inflates the shared
 * recording layout, places the subclass's content view in its frame, and fills the instruction and
 * subtitle texts from the abstract properties. Subclasses then receive their data through
 * setContent.
 */
package ch.beldenex.schnessen.ui.view.record.content

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import ch.beldenex.schnessen.R

abstract class RecordView @JvmOverloads constructor(context: Context,
                                                    attrs: AttributeSet? = null,
                                                    defStyleAttr: Int = -1) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Runs in the superclass constructor, before subclass property initializers, so any override
     * that createView uses must work without subclass state.
     */
    init {
        createView(context)
    }

    private fun createView(context: Context) {
        val v = LayoutInflater.from(context).inflate(R.layout.view_recording, this, false)
        val contentFrameLayout = v.findViewById<FrameLayout>(R.id.contentFrameLayout)

        contentFrameLayout
                .addView(getContentView(v.findViewById<FrameLayout>(R.id.contentFrameLayout)))

        addView(v)

        // These lookups come after addView, so they search the inflated layout through this view.
        findViewById<TextView>(R.id.insturctionTextView).text = instruction

        val subTitle = subTitle
        findViewById<TextView>(R.id.subTitleTextView).text = subTitle
        findViewById<TextView>(R.id.subTitleTextView).visibility =
                if (subTitle.isNotEmpty()) View.VISIBLE else View.GONE
    }

    abstract fun setContent(content: String)

    abstract fun getContentView(viewGroup: ViewGroup): View

    abstract val instruction: String

    abstract val subTitle: String


}
