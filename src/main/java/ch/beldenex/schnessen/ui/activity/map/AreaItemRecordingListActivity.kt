/*
 * Shows the recordings of one task recording item in one area: a header built at runtime (an image
 * or a text) above a vertical list of recordings. startActivity stores the area and the item as
 * intent extras. The getters at the end read them back, and providePresenter hands them to the
 * presenter, so the presenter can only be built from that intent. The presenter then drives the
 * view callbacks. The enter transition postponed in onCreate is resumed by showImage, showText,
 * showEmptyView or showError, whichever runs. The adapter stops on onStop and on stopAudio, and it
 * reports playback errors through onPlayError.
 */
package ch.beldenex.schnessen.ui.activity.map

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager

import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.model.data.map.Area
import ch.beldenex.schnessen.model.data.map.AreaRecording
import ch.beldenex.schnessen.model.network.data.recording.TaskRecordingItem
import ch.beldenex.schnessen.presentation.error.UserError
import ch.beldenex.schnessen.presentation.presenter.map.ItemAreaRecordingDetailPresenter
import ch.beldenex.schnessen.presentation.presenter.map.ItemAreaRecordingDetailView
import ch.beldenex.schnessen.presentation.view.plugin.ErrorPlugin
import ch.beldenex.schnessen.presentation.view.plugin.ProgressPlugin
import ch.beldenex.schnessen.presentation.view.plugin.ProgressViewPlugin
import ch.beldenex.schnessen.presentation.view.plugin.SnackbarErrorPlugin
import ch.beldenex.schnessen.presentation.view.plugin.base.PluginCollection
import ch.beldenex.schnessen.ui.activity.base.BaseActivity
import ch.beldenex.schnessen.ui.adapter.map.item.AreaItemRecordingDetailAdapter
import ch.beldenex.schnessen.ui.adapter.map.item.ErrorListener
import ch.beldenex.schnessen.ui.utils.dpToPx
import ch.beldenex.schnessen.ui.view.DividerItemDecoration

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import kotlinx.android.synthetic.main.activity_item_area_recording_list.*

/**
 * Displays the list of [AreaRecording]s belonging to a given [TaskRecordingItem] [recordingItem] of a given [Area] [area].
 */
class AreaItemRecordingListActivity : BaseActivity(), ItemAreaRecordingDetailView, ErrorListener {

    // The same keys are written by startActivity and read by the area and recordingItem getters.
    companion object {
        private const val AREA = "AREA"
        private const val RECORDING_ITEM = "RECORDING_ITEM"

        /**
         * Starts the [AreaItemRecordingListActivity] with the given [context], [area], [recordingItem] and with the given transition [options].
         */
        fun startActivity(context: Context, area: Area, recordingItem: TaskRecordingItem, options: ActivityOptionsCompat) {
            val intent = Intent(context, AreaItemRecordingListActivity::class.java)
            intent.putExtra(AREA, area)
            intent.putExtra(RECORDING_ITEM, recordingItem)
            // The options bundle carries the transition the caller prepared for the shared header.
            context.startActivity(intent, options.toBundle())
        }
    }

    @InjectPresenter
    lateinit var presenter: ItemAreaRecordingDetailPresenter
    // Both plugins are set in initPlugins; until then the safe calls below do nothing.
    private var errorPlugin: ErrorPlugin? = null
    private var progressPlugin: ProgressPlugin? = null
    // The activity fills both constructor slots, once as context and once as the ErrorListener
    // whose onPlayError receives playback errors.
    private val adapter by lazy { AreaItemRecordingDetailAdapter(this, this) }

    // The generated binder calls this to build the presenter; it reads the area and the item from
    // the intent.
    @ProvidePresenter
    fun providePresenter(): ItemAreaRecordingDetailPresenter = ItemAreaRecordingDetailPresenter(area, recordingItem)

    override fun initPlugins(plugins: PluginCollection) {
        super.initPlugins(plugins)
        progressPlugin = plugins.add(ProgressViewPlugin(R.id.progressBar, R.id.recyclerView))
        errorPlugin = plugins.add(SnackbarErrorPlugin(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window feature has to be requested before any content is set, so this runs before
        // setContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        }
        // Holds the enter transition until the shared container has content. showImage and showText
        // resume it, and so do showEmptyView and showError when there is no content to wait for.
        supportPostponeEnterTransition()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_item_area_recording_list)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
    }

    override fun showRecordingData(data: List<AreaRecording>) {
        adapter.setAreaRecordings(data)
    }

    override fun hideList() {
        recyclerView.visibility = View.GONE
    }

    // With no header content on the way, the postponed transition is resumed here so the screen
    // does not stay frozen.
    override fun showEmptyView() {
        noContentTextView.visibility = View.VISIBLE
        supportStartPostponedEnterTransition()
    }

    override fun showList() {
        recyclerView.visibility = View.VISIBLE
    }

    override fun hideEmptyView() {
        noContentTextView.visibility = View.GONE
    }

    override fun showImage(picture: String) {
        // Clearing first means a repeated call replaces the header instead of stacking a second
        // one.
        container.removeAllViews()
        val imageView = ImageView(this)
        imageView.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        // This caps the image at half the screen height, for example 960 px on a 1920 px tall
        // display; adjustViewBounds keeps the aspect ratio within that cap.
        imageView.maxHeight = resources.displayMetrics.heightPixels / 2
        imageView.adjustViewBounds = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // showText sets the same name, so either kind of header can serve as the shared
            // element.
            imageView.transitionName = "shared_container"
        }
        container.addView(imageView)
        // The transition is resumed whether the load succeeds or fails. Returning false leaves
        // Glide's own handling of the result in place.
        Glide.with(this).load(picture).listener(object : RequestListener<String, GlideDrawable> {
            override fun onException(e: Exception?, model: String?, target: Target<GlideDrawable>?, isFirstResource: Boolean): Boolean {
                supportStartPostponedEnterTransition()
                return false
            }

            override fun onResourceReady(resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
                supportStartPostponedEnterTransition()
                return false
            }
        }).into(imageView)
    }

    override fun showText(text: String) {
        container.removeAllViews()
        val textView = TextView(this)
        textView.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        // Puts a 16 dp margin, converted to pixels, on all four sides.
        val margin = 16.dpToPx(this)
        (textView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(margin, margin, margin, margin)
        textView.gravity = Gravity.CENTER
        textView.text = text
        textView.setTextColor(Color.WHITE)
        container.addView(textView)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textView.transitionName = "shared_container"
        }
        // Text needs no loading, so the transition can resume at once.
        supportStartPostponedEnterTransition()
    }

    override fun stopAudio() {
        adapter.onStop()
    }

    override fun onStop() {
        super.onStop()
        // This makes the same adapter call as stopAudio whenever the activity is no longer
        // visible.
        adapter.onStop()
    }

    override fun onPlayError(error: UserError) {
        errorPlugin?.showError(error)
    }

    override fun showTotalLoading() {
        progressPlugin?.showProgress()
    }

    override fun hideTotalLoading() {
        progressPlugin?.hideProgress()
    }

    override fun showError(userError: UserError) {
        errorPlugin?.showError(userError)
        // The list is hidden so that only the error is shown.
        recyclerView.visibility = View.GONE
        supportStartPostponedEnterTransition()
    }

    private val recordingItem: TaskRecordingItem
        get() = intent.getSerializableExtra(RECORDING_ITEM) as? TaskRecordingItem ?: TaskRecordingItem(0, null, null)

    private val area: Area
        get() = intent.getSerializableExtra(AREA) as? Area ?: Area()
}
