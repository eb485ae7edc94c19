/*
 * Switches visibility between a progress view and an optional content view, both looked up by id
 * once the view is created.
 */
package ch.beldenex.schnessen.presentation.view.plugin

import android.view.View

import ch.beldenex.schnessen.presentation.view.plugin.base.SimplePlugin

class ProgressViewPlugin @JvmOverloads constructor(
        private val progressId: Int,
        private val contentId: Int = View.NO_ID
) : SimplePlugin(), ProgressPlugin {

    /**
     * View.INVISIBLE keeps the hidden view's layout space, while GONE removes it.
     */
    var hideVisibility: Int = View.GONE

    private var content: View? = null
    private var progress: View? = null

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        // With the default View.NO_ID, findViewById returns null, so only the progress view
        // changes; before this runs, show and hide do nothing.
        content = view?.findViewById(contentId)
        progress = view?.findViewById(progressId)
    }

    override fun showProgress() {
        content?.visibility = hideVisibility
        progress?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        content?.visibility = View.VISIBLE
        progress?.visibility = hideVisibility
    }

}
