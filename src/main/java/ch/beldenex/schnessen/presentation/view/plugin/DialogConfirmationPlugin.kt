package ch.beldenex.schnessen.presentation.view.plugin

import android.os.Bundle

import androidx.annotation.StringRes

import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.presentation.view.plugin.base.ContextProvider
import ch.beldenex.schnessen.presentation.view.plugin.base.FragmentManagerProvider
import ch.beldenex.schnessen.presentation.view.plugin.base.SimplePlugin

/**
 * A Plugin that shows messages containing a confirmation request to the user as a Dialog.
 * Ensures that only one Dialog is on the screen at a time.
 */
class DialogConfirmationPlugin<T>(private val delegate: T) : SimplePlugin(), ConfirmationPlugin where T: ContextProvider, T: FragmentManagerProvider {
    /** The text of the button that the user must press to confirm */
    var positiveButton: String = delegate.getContext().getString(R.string.yes)
    /** The text of the button that the user must press to reject */
    var negativeButton: String = delegate.getContext().getString(R.string.cancel)
    /** The callback to be executed when the confirmation button is pressed */
    var onConfirmed: () -> Unit = {}
        set(value) {
            // Also update a dialog that is already showing, so a callback set after
            // showConfirmation still runs.
            field = value
            findDialog()?.onConfirmed = value
        }
    /** The callback to be executed when the rejection button is pressed */
    var onRejected: () -> Unit = {}
        set(value) {
            field = value
            findDialog()?.onRejected = value
        }
    
    /**
     * Show a Dialog containing the passed title and message.
     *
     * @param title     the title
     * @param message   the message
     */
    override fun showConfirmation(title: String, message: String) {
        // Dismiss any earlier dialog so only one fragment holds TAG and findDialog finds the
        // current one.
        findDialog()?.dismiss()
        
        // Button labels are read here and copied into the arguments, so changing them later does
        // not change a dialog already shown.
        val dialog = ConfirmationDialogFragment.newInstance(title, message, positiveButton, negativeButton).apply {
            onConfirmed = this@DialogConfirmationPlugin.onConfirmed
            onRejected = this@DialogConfirmationPlugin.onRejected
        }
    
        dialog.show(delegate.getSupportFragmentManager(), TAG)
    }
    
    /**
     * Show a Dialog containing the passed title and message.
     *
     * @param title     the title string resource
     * @param message   the message string resource
     */
    override fun showConfirmation(@StringRes title: Int, @StringRes message: Int) {
        val sourceContext = delegate.getContext()
        
        showConfirmation(sourceContext.getString(title), sourceContext.getString(message))
    }
    
    /**
     * A dialog restored by the fragment manager has lost its callbacks, so attach the current
     * ones.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        val dialog = findDialog()
        dialog?.onConfirmed = onConfirmed
        dialog?.onRejected = onRejected
    }
    
    /**
     * Reset to no-ops so a dialog that outlives this host never calls lambdas belonging to it.
     */
    override fun onDestroy() {
        super.onDestroy()
    
        val dialog = findDialog()
        dialog?.onConfirmed = {}
        dialog?.onRejected = {}
    }
    
    /**
     * Returns null when there is no fragment manager or when TAG holds a fragment of another type.
     */
    private fun findDialog(): ConfirmationDialogFragment? {
        return delegate.getSupportFragmentManager()?.findFragmentByTag(TAG) as? ConfirmationDialogFragment
    }
    
    companion object {
        val TAG = "DialogConfirmationPlugin.TAG"
    }
}

/**
 * Bundle keys written by newInstance and read again in onCreateDialog.
 */
internal const val ARG_TITLE = "ARG_TITLE"

internal const val ARG_MESSAGE = "ARG_MESSAGE"

internal const val ARG_POSITIVE_BUTTON = "ARG_POSITIVE_BUTTON"

internal const val ARG_NEGATIVE_BUTTON = "ARG_NEGATIVE_BUTTON"
