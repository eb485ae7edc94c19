package ch.beldenex.schnessen.presentation.view.plugin

import android.os.Bundle

import ch.beldenex.schnessen.presentation.error.UserError
import ch.beldenex.schnessen.presentation.view.plugin.base.FragmentManagerProvider
import ch.beldenex.schnessen.presentation.view.plugin.base.SimplePlugin

/**
 * A Plugin that shows [UserError]s as a Dialog to the user.
 * Ensures that only one Dialog is on the screen at a time.
 */
class DialogErrorPlugin(private val fragmentManagerProvider: FragmentManagerProvider) : SimplePlugin(), ErrorPlugin {
    /** The callback to be executed when the Dialog is closed */
    var onHide: () -> Unit = {}
        set(value) {
            field = value
            // Also update a dialog that is already showing, so a callback set after showError
            // still runs.
            findDialog()?.onHide = value
        }
    
    /**
     * Show a Dialog containing the passed [UserError].
     *
     * @param error the error to be displayed
     */
    override fun showError(error: UserError) {
        // Dismiss any earlier dialog so only one error dialog holds TAG.
        findDialog()?.dismiss()
        
        val dialog = ErrorDialogFragment.newInstance(error).apply {
            onHide = this@DialogErrorPlugin.onHide
        }
        
        dialog.show(fragmentManagerProvider.getSupportFragmentManager(), TAG)
    }
    
    /**
     * A restored dialog comes back with a no-op onHide, because the callback is not stored in its
     * arguments, so attach the current one.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        findDialog()?.onHide = onHide
    }
    
    override fun onDestroy() {
        super.onDestroy()
        
        // Reset so a surviving dialog does not call into this destroyed host.
        findDialog()?.onHide = {}
    }
    
    private fun findDialog(): ErrorDialogFragment? {
        return fragmentManagerProvider.getSupportFragmentManager()?.findFragmentByTag(TAG) as? ErrorDialogFragment
    }
    
    companion object {
        val TAG = "DialogErrorPlugin.TAG"
    }
}
