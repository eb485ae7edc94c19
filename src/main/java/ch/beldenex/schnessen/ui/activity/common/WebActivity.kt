/*
 * Shows a web page in a WebView below a toolbar with a back button and a progress bar. The
 * presenter is created from the current WebScreen's url and title. Load progress travels from the
 * WebChromeClient to presenter.progressChanged. The presenter then drives this view through
 * loadUrl, setTitle and the show, hide and update progress calls. Back presses step through the
 * WebView's history only when the screen asks for it; otherwise they use the default behaviour.
 */
package ch.beldenex.schnessen.ui.activity.common

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.presentation.navigation.getScreen
import ch.beldenex.schnessen.presentation.presenter.common.WebPresenter
import ch.beldenex.schnessen.presentation.presenter.common.WebScreenView
import ch.beldenex.schnessen.presentation.view.plugin.ToolbarPlugin
import ch.beldenex.schnessen.presentation.view.plugin.base.PluginCollection
import ch.beldenex.schnessen.presentation.view.screen.common.WebScreen
import ch.beldenex.schnessen.ui.activity.base.BaseActivity

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter

import kotlinx.android.synthetic.main.activity_web.*

class WebActivity: BaseActivity(), WebScreenView {

    @InjectPresenter
    lateinit var presenter: WebPresenter

    @ProvidePresenter
    fun provideWebPresenter(): WebPresenter {
        (getScreen() as WebScreen).run {
            // Inside run, url and title are read from the cast screen, and because run is inline
            // this return exits provideWebPresenter itself.
            return WebPresenter(url, title)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)

        // JavaScript is enabled for every page this WebView loads, not only the first URL.
        webView.settings.javaScriptEnabled = true
        // With a WebViewClient set, links open inside this WebView instead of being handed to
        // another app.
        webView.webViewClient = WebViewClient()
        webView.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Each progress value WebChromeClient reports, from 0 to 100, goes to the
                // presenter unchanged.
                presenter.progressChanged(newProgress)
            }
        })
    }

    override fun initPlugins(plugins: PluginCollection) {
        super.initPlugins(plugins)
        // setBackButtonEnabled is chained on the value that add returns.
        plugins.add(ToolbarPlugin(this))
                .setBackButtonEnabled(true)
    }


    // WebView

    override fun loadUrl(url: String) {
        webView.loadUrl(url)
    }

    // Layout

    override fun setTitle(title: String) {
        // The cast selects Activity.setTitle(CharSequence); without it the call would resolve to
        // this same String overload and recurse until the stack overflows.
        setTitle(title as CharSequence)
    }

    override fun hideProgress() {
        totalProgressBar.visibility = View.GONE
    }

    override fun showProgress() {
        totalProgressBar.visibility = View.VISIBLE
    }

    override fun updateProgress(percent: Int) {
        // This only sets the value; showProgress has to make the bar visible first.
        totalProgressBar.progress = percent
    }

    // Lifecycle

    override fun onBackPressed() {
        // For example, after following two links canGoBack is true, but the WebView only goes back
        // if the screen sets needBackButtonSupport; otherwise the default back handling runs even
        // though there is history.
        if(webView.canGoBack() && (getScreen() as WebScreen).needBackButtonSupport) {
            webView.goBack()
        }
        else super.onBackPressed()
    }
}
