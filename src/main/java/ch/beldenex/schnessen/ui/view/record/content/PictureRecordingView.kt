/*
 * Shows a picture recording card: the superclass inflates the shared layout and asks
 * getContentView for the image layout, and setContent later loads the given string through Glide
 * into that layout's image view. A progress bar is made visible when a load starts, and either
 * Glide callback, success or failure, hides it again.
 */
package ch.beldenex.schnessen.ui.view.record.content

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar

import ch.beldenex.schnessen.R

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class PictureRecordingView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = -1
) : RecordView(context, attrs, defStyleAttr) {

    // Set from getContentView, which the superclass constructor calls
    private var viewGroup: ViewGroup? = null

    override fun setContent(content: String) {
        // Uses safe calls, so when no layout is stored this line does nothing and the early return
        // below starts no load.
        viewGroup?.findViewById<ProgressBar>(R.id.pictureProgressProgressBar)?.visibility = View.VISIBLE

        if (viewGroup == null) return

        Glide.with(context)
                .load(content)
                .listener(object : RequestListener<String, GlideDrawable> {
                    // Returning false lets Glide go on to set the drawable on the target; this
                    // listener only hides the spinner.
                    override fun onResourceReady(resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
                        val progressBar = findViewById<ProgressBar>(R.id.pictureProgressProgressBar)
                        progressBar?.visibility = View.GONE
                        return false
                    }

                    // On failure the spinner is hidden too, and returning false leaves the default
                    // failure handling to the target.
                    override fun onException(e: Exception?, model: String?, target: Target<GlideDrawable>?, isFirstResource: Boolean): Boolean {
                        val progressBar = findViewById<ProgressBar>(R.id.pictureProgressProgressBar)
                        progressBar?.visibility = View.GONE
                        return false
                    }
                })
                .into(viewGroup?.findViewById<ImageView>(R.id.pictureImageView))
    }

    override val instruction: String
        get() = context.getString(R.string.recordingPicture_header)

    override val subTitle: String
        get() = context.getString(R.string.recordingPicture_whatIsThis)

    /**
     * Called from the superclass constructor; it inflates without attaching so the superclass can
     * add the view itself, and the cast assumes the layout root is a ViewGroup.
     */
    override fun getContentView(viewGroup: ViewGroup): View {
        val v = LayoutInflater.from(context).inflate(R.layout.view_recording_image, viewGroup, false)
        this.viewGroup = v as ViewGroup
        return v
    }
}
