/*
 * Runs the screen for a recording session, with a RecordingSessionPresenter injected through Moxy
 * annotations and this activity acting as its view. Plugins set up in initPlugins show progress,
 * errors with a retry action, a toolbar back button and an exit confirmation dialog, and they
 * forward user actions back to the presenter. Once the presenter reports completion or success,
 * the recording content is hidden and a result panel appears, whose buttons open the MAP or
 * WEB_SURVEY tab. The allRecordItemsRecorded flag ties the completion message to the options menu.
 */
package ch.beldenex.schnessen.ui.activity.record

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.ViewFlipper

import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.presentation.error.UserError
import ch.beldenex.schnessen.presentation.presenter.common.SchnessenMenu
import ch.beldenex.schnessen.presentation.presenter.record.RecordingSessionPresenter
import ch.beldenex.schnessen.presentation.presenter.record.RecordingSessionView
import ch.beldenex.schnessen.presentation.view.plugin.ConfirmationPlugin
import ch.beldenex.schnessen.presentation.view.plugin.DialogConfirmationPlugin
import ch.beldenex.schnessen.presentation.view.plugin.ErrorPlugin
import ch.beldenex.schnessen.presentation.view.plugin.ProgressPlugin
import ch.beldenex.schnessen.presentation.view.plugin.ProgressViewPlugin
import ch.beldenex.schnessen.presentation.view.plugin.RetryableSnackbarErrorPlugin
import ch.beldenex.schnessen.presentation.view.plugin.ToolbarPlugin
import ch.beldenex.schnessen.presentation.view.plugin.base.PluginCollection
import ch.beldenex.schnessen.ui.activity.base.BaseActivity
import ch.beldenex.schnessen.ui.activity.common.MenuActivity

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter

class RecordingSessionActivity : BaseActivity(), RecordingSessionView {

    @InjectPresenter
    lateinit var presenter: RecordingSessionPresenter

    private lateinit var progressPlugin: ProgressPlugin
    private lateinit var exitConfirmationPlugin: ConfirmationPlugin
    private lateinit var errorPlugin: ErrorPlugin

    /**
     * Set by showAllRecordItemsRecordedMessage and never cleared in this class;
     * onCreateOptionsMenu reads it to leave out the recording_session menu.
     */
    private var allRecordItemsRecorded = false

    /**
     * True only when the activity starts without saved state, and false when it is recreated, for
     * example after a rotation.
     */
    private var newGame = true

    @ProvidePresenter
    fun providePresenter(): RecordingSessionPresenter =
            RecordingSessionPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        newGame = savedInstanceState == null
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recording)

        // goBack and goToMap both open the MAP tab, and noRecordingsGoToSurvey and goToSurvey both
        // open the WEB_SURVEY tab.
        findViewById<Button>(R.id.goBack).setOnClickListener {
            MenuActivity.openTab(this, SchnessenMenu.MAP)
        }

        findViewById<Button>(R.id.noRecordingsGoToSurvey).setOnClickListener {
            MenuActivity.openTab(this, SchnessenMenu.WEB_SURVEY)
        }

        findViewById<Button>(R.id.goToMap).setOnClickListener {
            MenuActivity.openTab(this, SchnessenMenu.MAP)
        }

        findViewById<Button>(R.id.goToSurvey).setOnClickListener {
            MenuActivity.openTab(this, SchnessenMenu.WEB_SURVEY)
        }
    }

    /**
     * The lateinit plugin fields are assigned here, so the view callbacks that use them must not
     * run before this method.
     */
    override fun initPlugins(plugins: PluginCollection) {
        super.initPlugins(plugins)

        progressPlugin = plugins.add(ProgressViewPlugin(R.id.recording_progress, R.id.navigation_content_container))

        errorPlugin = plugins.add(RetryableSnackbarErrorPlugin(this).apply {

            // The snackbar's retry action hands control back to the presenter instead of retrying
            // anything locally.
            onRetry = {
                presenter.userClickRetry()
            }

        })

        plugins.add(ToolbarPlugin(this).apply {
            setBackButtonEnabled(true)
        })

        exitConfirmationPlugin = plugins.add(DialogConfirmationPlugin(this).apply {

            // Confirming the dialog passes false to userClickExit, while the close menu item
            // passes true.
            onConfirmed = {
                presenter.userClickExit(false)
            }

        })

        // Navigation uses the same container that the progress plugin covers.
        navigationPlugin.containerId = R.id.navigation_content_container
    }

    override fun showError(userError: UserError?) {
        // A null error is dropped silently.
        userError?.let { errorPlugin.showError(it) }
    }

    override fun showSessionLoadingProgress() {
        progressPlugin.showProgress()
    }

    override fun hideSessionLoadingProgress() {
        progressPlugin.hideProgress()
    }

    override fun setTitle(title: String?) {
        // The cast selects the framework's setTitle(CharSequence) overload, so this call does not
        // recurse into itself.
        setTitle(title as CharSequence?)
    }

    override fun showAllRecordItemsRecordedMessage() {
        allRecordItemsRecorded = true
                // This rebuilds the menu through onCreateOptionsMenu, which now inflates nothing,
                // so the close action disappears.
                invalidateOptionsMenu()
                findViewById<ScrollView>(R.id.scrollView).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.recordingContent).visibility = View.GONE
                // The child is chosen by looking up the allPictureRecording panel's index, so the
                // order of the flipper's children does not matter.
                findViewById<ViewFlipper>(R.id.stateViewFlipper).displayedChild =
                        findViewById<ViewFlipper>(R.id.stateViewFlipper).indexOfChild(findViewById<LinearLayout>(
                                R.id.allPictureRecording))

        }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (!allRecordItemsRecorded) menuInflater.inflate(R.menu.recording_session, menu)
        // The method returns true even when nothing was inflated, so an empty menu is still shown.
        return true
    }

    override fun showExitConfirmation() {
        exitConfirmationPlugin.showConfirmation(R.string.app_name, R.string.recording_tryGoBack)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            R.id.action_close -> {
                presenter.userClickExit(true)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * This makes the same layout switch as the completion message but shows
     * successPictureRecording and does not change the options menu.
     */
    override fun successRecording() {
        findViewById<ScrollView>(R.id.scrollView).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.recordingContent).visibility = View.GONE
        findViewById<ViewFlipper>(R.id.stateViewFlipper).displayedChild =
                findViewById<ViewFlipper>(R.id.stateViewFlipper).indexOfChild(findViewById<LinearLayout>(
                        R.id.successPictureRecording))
    }
}
