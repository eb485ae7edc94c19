/*
 * Shows a text recording card: its content layout holds a topic text view that setContent fills
 * with the given string, and the card has no subtitle.
 */
package ch.beldenex.schnessen.ui.view.record.content

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import ch.beldenex.schnessen.R

class TextRecordingView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = -1
) : RecordView(context, attrs, defStyleAttr) {
    /**
     * Runs after RecordView has inflated everything, so the topic view exists here; the movement
     * method lets long text scroll inside it.
     */
    init {
        findViewById<TextView>(R.id.topicTextView)?.apply {
            movementMethod = ScrollingMovementMethod()
        }
    }

    override fun setContent(content: String) {
        findViewById<TextView>(R.id.topicTextView)?.text = content

    }

    override val instruction: String
        get() = context.getString(R.string.recordingText_header)

    /**
     * An empty value makes RecordView hide the subtitle view.
     */
    override val subTitle: String
        get() = ""

    override fun getContentView(viewGroup: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.view_recording_text, viewGroup, false)
    }
}
