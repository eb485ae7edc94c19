/*
 * Finds the toolbar in the created view, makes it the activity's support action bar, and applies
 * the stored title and back-button flag. The setters keep their values, so calls made before the
 * view exists take effect in onViewCreated. A press on the home item becomes a back press.
 */
package ch.beldenex.schnessen.presentation.view.plugin

import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.presentation.view.plugin.base.SimplePlugin

/**
 * Plugin to set toolbar as action bar and to show/hide the back button
 */
class ToolbarPlugin(private val activity: AppCompatActivity) : SimplePlugin() {

    private var toolbar: Toolbar? = null
    private var title: String? = null
    private var backButtonEnabled = false

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        toolbar = view?.findViewById(R.id.toolbar)
        toolbar?.let {
            activity.setSupportActionBar(it)
        }
        toolbar?.title = title

        activity.supportActionBar?.setDisplayHomeAsUpEnabled(backButtonEnabled)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Keeps setTitle off a destroyed view; the stored title is applied again to the next view.
        toolbar = null
    }

    override fun onOptionsItemSelected(item: MenuItem) {
        // Other menu items are ignored here.
        if (item.itemId == android.R.id.home) {
            activity.onBackPressed()
        }
    }

    fun setBackButtonEnabled(enabled: Boolean) {
        backButtonEnabled = enabled
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(backButtonEnabled)
    }

    fun setTitle(title: String) {
        this.title = title
        toolbar?.title = title
    }
}
