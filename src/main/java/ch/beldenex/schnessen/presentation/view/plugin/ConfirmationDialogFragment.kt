/*
 * Builds a non-cancelable alert dialog whose title, message and button labels travel in the
 * fragment's arguments Bundle, which newInstance writes and onCreateDialog reads back. The two
 * callback properties are plain fields outside that Bundle, so a recreated fragment starts with
 * no-op callbacks until its owner assigns them again. The positive button calls onConfirmed and
 * the negative button calls onRejected.
 */
package ch.beldenex.schnessen.presentation.view.plugin

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Dialog that shows a message containing a confirmation request to the user.
 */
class ConfirmationDialogFragment : DialogFragment() {
    var onConfirmed: () -> Unit = {}
    var onRejected: () -> Unit = {}
    
    companion object {
        fun newInstance(title: String, message: String, positiveButton: String, negativeButton: String): ConfirmationDialogFragment {
            val fragment = ConfirmationDialogFragment()
            // The ARG_ keys are declared in DialogConfirmationPlugin.kt and shared with this
            // read-back.
            val arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_MESSAGE, message)
                putString(ARG_POSITIVE_BUTTON, positiveButton)
                putString(ARG_NEGATIVE_BUTTON, negativeButton)
            }
            fragment.arguments = arguments
            
            return fragment
        }
    }
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The fragment's own flag is what the shown dialog gets; the builder's alone is replaced.
        isCancelable = false
        // A missing key or null Bundle falls back to an empty string, so the dialog still builds.
        val title = arguments?.getString(ARG_TITLE) ?: ""
        val message = arguments?.getString(ARG_MESSAGE) ?: ""
        val positiveButton = arguments?.getString(ARG_POSITIVE_BUTTON) ?: ""
        val negativeButton = arguments?.getString(ARG_NEGATIVE_BUTTON) ?: ""
        
        return AlertDialog.Builder(context!!)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButton, object: DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    // The property is read when the button is clicked, so a callback reassigned
                    // after show still takes effect.
                    onConfirmed()
                }
                
            })
            .setNegativeButton(negativeButton, object: DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    onRejected()
                }
                
            })
            .setCancelable(false)
            .create()
    }
}
