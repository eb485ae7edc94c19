package ch.beldenex.schnessen.presentation.view.plugin

import android.view.View
import ch.beldenex.schnessen.presentation.error.UserError
import ch.beldenex.schnessen.presentation.view.plugin.base.SimplePlugin
import ch.beldenex.schnessen.presentation.view.plugin.base.ViewProvider
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/**
 * Plugin to show snackbar for error indication.
 */
open class SnackbarErrorPlugin(private val viewProvider: ViewProvider) : SimplePlugin(), ErrorPlugin {

    var onIgnore: () -> Unit = {}

    protected var snackBar: Snackbar? = null

    override fun showError(error: UserError) {
        // Only one snackbar is shown at a time. Dismissing the previous one also fires its
        // onIgnore callback.
        snackBar?.dismiss()
        // Without a view nothing is shown and the error is dropped.
        viewProvider.view?.let {
            snackBar = buildSnackBar(it, error)
            snackBar?.show()
        }
    }

    protected open fun buildSnackBar(view: View, error: UserError): Snackbar =
        Snackbar.make(view, error.message, Snackbar.LENGTH_INDEFINITE)
            .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                // Clears the reference, unless a newer snackbar holds it, so later showError or
                // onDestroy calls skip a snackbar that is already gone.
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    onIgnore.invoke()
                    if (snackBar === transientBottomBar) snackBar = null
                }
            })

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here also triggers onIgnore.
        snackBar?.dismiss()
    }
}
