/*
 * Connects a play view, a record view and an optional stop label to a RecordManager, turning the
 * manager's state events into view updates. onViewCreated looks up the views, installs click
 * listeners and keeps both buttons disabled until setupManager sees a manager. setupManager runs
 * both on view creation and whenever recordManager is assigned, so either order works. It restores
 * the current state, registers tick, state and error callbacks, then enables the views. A record
 * click first passes a permission check. The first finished recording reveals the play button with
 * a slide animation.
 */
package ch.beldenex.schnessen.presentation.view.plugin

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.presentation.error.UserError
import ch.beldenex.schnessen.presentation.view.manager.RecordManager
import ch.beldenex.schnessen.presentation.view.plugin.base.ContextProvider
import ch.beldenex.schnessen.presentation.view.plugin.base.PermissionResolver
import ch.beldenex.schnessen.presentation.view.plugin.base.SimplePlugin
import ch.beldenex.schnessen.ui.utils.DimenUtils
import ch.beldenex.schnessen.ui.view.record.DialectRecordView
import ch.beldenex.schnessen.ui.view.record.PlayStopView

/**
 * T must provide both a Context for strings and dimensions and the permission check and request
 * calls.
 */
class RecordPlugin<T>(
        private val playViewId: Int,
        private val recordViewId: Int,
        private val textStopId: Int?,
        private val delegate: T
): SimplePlugin()
        where T : ContextProvider, T : PermissionResolver {

    companion object {
        /**
         * Shared by tryToRecord and onRequestPermissionsResult so that the result can be matched
         * to the request.
         */
        private var PERMISSION_REQUEST_CODE_RECORD_STORAGE = 1
    }

    private var viewPlay: PlayStopView? = null
    private var viewRecord: DialectRecordView? = null
    private var textStop: TextView? = null
    /**
     * Set once the play button has been revealed; restoreState replays successRecordingAudio from
     * it when a manager is assigned again.
     */
    private var successRecording = false

    var errorHandler: (UserError) -> Unit = {}
    var successRecordingAudio: () -> Unit = {}
    var updateRecordingState: (RecordManager.Event) -> Unit = {}
    /**
     * The setter rewires everything at once; if no view exists yet, the view calls are no-ops
     * through safe calls and setupManager runs again in onViewCreated.
     */
    var recordManager: RecordManager? = null
        set(value) {
            field = value
            setupManager()
        }

    /**
     * True while a take exists or is still running; false when no manager is set.
     */
    val hasRecordedData: Boolean
        get() = recordManager?.let { it.isRecorded() || it.isRecording() } ?: false

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)

        viewPlay = view?.findViewById(playViewId)
        viewRecord = view?.findViewById(recordViewId)
        textStopId?.let {
            textStop = view?.findViewById(it)
        }

        viewPlay?.setOnClickListener {
            recordManager?.onPlayClick()
        }

        viewRecord?.setOnClickListener {
            tryToRecord()
        }

        // Buttons stay disabled until setupManager finds a non-null manager.
        setViewsEnable(false)
        setupManager()
    }

    private fun setViewsEnable(enable: Boolean) {
        viewPlay?.isEnabled = enable
        viewRecord?.isEnabled = enable
    }

    private fun setupManager() {
        // Runs before the listeners are registered, so a playback or recording already in progress
        // is shown on freshly created views.
        restoreState()

        recordManager?.setOnRecordTickListener(object : RecordManager.OnRecordTickListener {
            override fun onTick(recordLength: Long) {
                viewRecord?.setSeconds(recordLength)
            }
        })

        recordManager?.init(object : RecordManager.RecordManagerState {

            // Only PLAY and RECORD states reach the views; every other state is ignored.
            override fun onStateUpdated(state: RecordManager.State, event: RecordManager.Event) = when (state) {
                RecordManager.State.PLAY -> updatePlayView(event)
                RecordManager.State.RECORD -> updateRecordView(event)
                else -> Unit
            }
        })

        recordManager?.setRecordErrorHandler(object : RecordManager.RecordErrorHandler {
            override fun onError(e: Throwable) {
                // An IllegalStateException gets a fixed recording message; any other error shows
                // its own localized message.
                if (e is IllegalStateException) {
                    errorHandler.invoke(
                            UserError(
                                    delegate.context.getString(R.string.errorTitle_default),
                                    delegate.context.getString(R.string.errorMessage_audioRecording)
                            )
                    )
                } else {
                    errorHandler.invoke(
                            UserError(
                                    delegate.context.getString(R.string.errorTitle_default),
                                    e.localizedMessage
                            )
                    )
                }
                // Any error stops the recording animation, whatever its type.
                viewRecord?.setAnimation(false)
            }
        })

        if (recordManager != null) {
            setViewsEnable(true)
        }
        // Reveals the play button at once when a take already exists, for example after the view
        // is recreated.
        if (recordManager?.isRecorded() == true) {
            animatePlayVisible()
        }
    }

    private fun restoreState() {
        // A listener assigned after a successful take is still told about it.
        if (successRecording) {
            successRecordingAudio.invoke()
        }
        recordManager?.state?.let {
            when (it) {
                RecordManager.State.PLAY -> updatePlayViewStart()
                RecordManager.State.RECORD -> updateRecordStart()
                else -> Unit
            }
        }
    }

    private fun updateRecordStart() {
        recordManager?.let {
            viewRecord?.setRecorder(it.getRecorder())
        }
        viewRecord?.setAnimation(true)
    }

    private fun updatePlayViewStart() {
        recordManager?.let {
            viewPlay?.setPlayer(it.getPlayer())
        }
        viewPlay?.setState(PlayStopView.Shape.STOP)
    }

    private fun updatePlayView(event: RecordManager.Event) {
        when (event) {
            RecordManager.Event.STOP -> viewPlay?.setState(PlayStopView.Shape.PLAY)
            RecordManager.Event.START -> updatePlayViewStart()
            else -> Unit
        }
    }

    private fun updateRecordView(event: RecordManager.Event) {
        // Every record event is forwarded before the views change.
        updateRecordingState.invoke(event)

        when (event) {
            RecordManager.Event.STOP -> {
                // If the play button was already visible, animatePlayVisible returns false and the
                // label is faded here; otherwise the slide animation fades it.
                if (!animatePlayVisible()) {
                    changeTextStopVisibility(0f)
                }
                viewRecord?.setAnimation(false)
            }
            RecordManager.Event.START -> {
                changeTextStopVisibility(1f)
                viewRecord?.setSeconds(0)
                updateRecordStart()
            }
            else -> Unit
        }
    }

    private fun changeTextStopVisibility(alpha: Float) {
        textStop?.let {
            it.animate()
                    .setDuration(150)
                    .alpha(alpha)
                    .start()
        }
    }

    /**
     * Returns true only on the call that first makes the play button visible, and false on every
     * later call.
     */
    private fun animatePlayVisible(): Boolean {
        if (viewPlay?.visibility != View.VISIBLE) {
            viewPlay?.let {
                it.visibility = View.VISIBLE
            }

            // The old position is read before the layout pass that follows the visibility change.
            viewRecord?.let { rv ->
                val recTop = rv.top
                val recLeft = rv.left
                // After relayout, slide the record view from its old position into the new one
                rv.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        // Removed first so the slide runs for only one layout pass.
                        // Asked anew: an observer taken before the view was attached is dead by now.
                        rv.viewTreeObserver.removeOnPreDrawListener(this)

                        val viewTop = rv.top.toFloat()
                        val viewLeft = rv.left.toFloat()
                        // Example: the view sat at top 300 and is laid out at 200 after relayout,
                        // so translationY is 100 and it animates back to 0. Horizontally it also
                        // starts 24dp further right.
                        rv.translationY = recTop - viewTop
                        rv.translationX = recLeft - viewLeft + DimenUtils.dpToPx(24f, delegate.context)

                        rv.animate()
                                .setListener(object : AnimatorListenerAdapter() {
                                    override fun onAnimationEnd(animation: Animator) {
                                        // The play button fades in only after the record view has
                                        // finished sliding.
                                        viewPlay?.animate()
                                                ?.setDuration(200)
                                                ?.alpha(1f)
                                                ?.start()
                                    }
                                })
                                .translationX(0f).translationY(0f)
                                .setDuration(200)
                                .start()

                        textStop?.let {
                            // The label starts from the same offset as the record view and fades
                            // out while sliding home.
                            it.translationX = rv.translationX
                            it.translationY = rv.translationY

                            it.animate()
                                    .translationX(0f).translationY(0f)
                                    .setDuration(200)
                                    .alpha(0f)
                                    .start()
                        }

                        // Returning false cancels this draw pass, and the next pass draws with the
                        // offsets already applied.
                        return false
                    }
                })
            }

            // Both the flag and the callback are set right away, not when the animation ends.
            successRecording = true
            successRecordingAudio.invoke()
            return true
        } else {
            return false
        }
    }

    private fun tryToRecord() {
        // Both microphone and storage permission are needed; if either is missing, both are
        // requested and the click is handled later.
        if (delegate.checkSelfPermissionCompat(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                || delegate.checkSelfPermissionCompat(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            delegate.requestPermissionsCompat(
                    arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    PERMISSION_REQUEST_CODE_RECORD_STORAGE
            )
        } else {
            recordManager?.onRecordClick()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            PERMISSION_REQUEST_CODE_RECORD_STORAGE -> {
                // The current grants are checked again instead of reading grantResults; if the
                // request was denied, nothing happens.
                if (delegate.checkSelfPermissionCompat(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                        && delegate.checkSelfPermissionCompat(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    recordManager?.onRecordClick()
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The manager is cleared on view destruction, but the field still holds it, so
        // hasRecordedData keeps reading it.
        recordManager?.clear()
    }
}
