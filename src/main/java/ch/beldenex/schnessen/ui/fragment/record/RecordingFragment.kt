/*
 * Hosts the recording screen: it forwards user actions to RecordingPresenter and draws whatever
 * the presenter asks for through the RecordingView methods. initPlugins builds four plugins: a
 * retryable snackbar for presenter errors, a plain snackbar for recorder errors, a record plugin
 * tied to the play, record and stop views, and a confirmation dialog. A back press asks the
 * presenter with true, and a confirmed dialog asks again with false. The plugin fields are
 * assigned only in initPlugins, so view methods that use them rely on it having run first.
 */
package ch.beldenex.schnessen.ui.fragment.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.model.data.record.RecordingType
import ch.beldenex.schnessen.presentation.error.UserError
import ch.beldenex.schnessen.presentation.navigation.getScreen
import ch.beldenex.schnessen.presentation.presenter.record.RecordingPresenter
import ch.beldenex.schnessen.presentation.presenter.record.RecordingView
import ch.beldenex.schnessen.presentation.view.manager.RecordManager
import ch.beldenex.schnessen.presentation.view.plugin.ConfirmationPlugin
import ch.beldenex.schnessen.presentation.view.plugin.DialogConfirmationPlugin
import ch.beldenex.schnessen.presentation.view.plugin.ErrorPlugin
import ch.beldenex.schnessen.presentation.view.plugin.RecordPlugin
import ch.beldenex.schnessen.presentation.view.plugin.RetryableSnackbarErrorPlugin
import ch.beldenex.schnessen.presentation.view.plugin.SnackbarErrorPlugin
import ch.beldenex.schnessen.presentation.view.plugin.base.PluginCollection
import ch.beldenex.schnessen.presentation.view.screen.record.RecordingScreen
import ch.beldenex.schnessen.ui.fragment.base.BaseFragment
import ch.beldenex.schnessen.ui.interfaces.OnBackPressedListener
import ch.beldenex.schnessen.ui.view.record.content.RecordViewFactory

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter

import kotlinx.android.synthetic.main.fragment_item_recording.*

class RecordingFragment : BaseFragment(),
    RecordingView,
    OnBackPressedListener {

    @InjectPresenter
    lateinit var presenter: RecordingPresenter

    private lateinit var recordPlugin: RecordPlugin<*>
    private lateinit var errorPlugin: ErrorPlugin
    // Kept apart from errorPlugin so recorder failures show without a Retry action, while
    // presenter errors get one.
    private lateinit var recordingErrorPlugin: ErrorPlugin
    private lateinit var exitConfirmationPlugin: ConfirmationPlugin

    override fun initPlugins(plugins: PluginCollection) {
        super.initPlugins(plugins)
        // Retry taps go back to the presenter, which decides what to repeat.
        errorPlugin = plugins.add(RetryableSnackbarErrorPlugin(this)).apply {
            onRetry = {
                presenter.userClickRetry()
            }
        }

        recordingErrorPlugin = plugins.add(SnackbarErrorPlugin(this))

        recordPlugin = plugins.add(RecordPlugin(R.id.viewPlay, R.id.viewRecord, R.id.stopTextView, this)).apply {
            // Recorder errors go straight to the plain snackbar and never reach the presenter.
            errorHandler = {
                recordingErrorPlugin.showError(it)
            }
            // Only a successful audio recording is reported to the presenter.
            successRecordingAudio = {
                presenter.onAudioRecorded()
            }
        }
        exitConfirmationPlugin = plugins.add(DialogConfirmationPlugin(this)).apply {
            // Passes false where onBackPressed passes true, so the presenter can tell a confirmed
            // exit from a raw back press.
            onConfirmed = {
                presenter.userClickBack(false)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_item_recording, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // sendFab comes from the layout inflated in onCreateView, so the listener can only be set
        // once the view exists.
        sendFab.setOnClickListener {
            presenter.userClickSend()
        }
    }

    // The presenter is built from the recordingItem of the RecordingScreen returned by getScreen.
    @ProvidePresenter
    fun providePresenter(): RecordingPresenter =
        RecordingPresenter(getScreen<RecordingScreen>().recordingItem)

    override fun onBackPressed(): Boolean {
        // Always returns true, so the back press is consumed here and the presenter alone decides
        // whether to leave or ask first.
        presenter.userClickBack(true)
        return true
    }

    override fun setupRecordManager(recordManager: RecordManager?) {
        // A null manager is passed through to the plugin unchanged.
        recordPlugin.recordManager = recordManager
    }

    override fun setContent(content: String?, recordingType: RecordingType?) {
        // Old children are removed first, so repeated calls replace the record view instead of
        // stacking views.
        recordingContent.removeAllViews()
        // A null recordingType or content throws NullPointerException because of the !! operators.
        RecordViewFactory.addRecordView(recordingContent, recordingType!!).setContent(content!!)
    }

    override fun showSendButton() {
        sendFab.visibility = View.VISIBLE
    }

    override fun hideSendButton() {
        sendFab.visibility = View.GONE
    }

    override fun showUploadingProgress() {
        // Play, record and send are disabled during upload, and hideUploadingProgress enables all
        // three again.
        viewPlay.isEnabled = false
        viewRecord.isEnabled = false
        sendFab.isEnabled = false
        uploadProgressBar.visibility = View.VISIBLE
    }

    override fun hideUploadingProgress() {
        viewPlay.isEnabled = true
        viewRecord.isEnabled = true
        sendFab.isEnabled = true
        uploadProgressBar.visibility = View.GONE
    }

    override fun showError(error: UserError?) {
        // A null error is ignored and shows nothing.
        error?.let { errorPlugin.showError(it) }
    }

    override fun showExitConfirmation() {
        exitConfirmationPlugin.showConfirmation(R.string.app_name, R.string.recording_tryGoBack)
    }

}
