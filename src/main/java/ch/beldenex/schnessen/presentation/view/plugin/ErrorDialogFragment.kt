package ch.beldenex.schnessen.presentation.view.plugin

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import ch.beldenex.schnessen.presentation.error.UserError

/**
 * Dialog that shows an [UserError] to the user.
 */
class ErrorDialogFragment : DialogFragment() {
    /** The callback to be executed when the Dialog is closed */
    var onHide: () -> Unit = {}
    
    companion object {
        val ARG_ERROR = "ARG_ERROR"
        
        /**
         * Creates the dialog.
         *
         * @param error the error to be displayed
         */
        fun newInstance(error: UserError): ErrorDialogFragment {
            val fragment = ErrorDialogFragment()
            val arguments = Bundle().apply {
                // Stored as Serializable so the error survives fragment recreation.
                putSerializable(ARG_ERROR, error)
            }
            fragment.arguments = arguments
            
            return fragment
        }
    }
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The fragment's own flag is what the shown dialog gets; the builder's alone is replaced.
        isCancelable = false
        // If the argument is missing or has another type, error is null and the dialog shows no
        // title or message.
        val error = arguments?.getSerializable(ARG_ERROR) as? UserError
        
        return AlertDialog.Builder(activity!!)
            .setTitle(error?.title)
            .setMessage(error?.message)
            .setPositiveButton(android.R.string.ok, object: DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    // Runs only when OK is pressed, not when the dialog is dismissed in code.
                    onHide()
                }
                
            })
            .setCancelable(false)
            .create()
    }
}
