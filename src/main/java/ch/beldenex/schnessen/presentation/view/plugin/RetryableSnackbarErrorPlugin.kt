/*
 * Adds a retry action to the snackbar error plugin's indefinite snackbar. The base class showError
 * builds the snackbar through this override, so a tap on the action runs onRetry.
 */
package ch.beldenex.schnessen.presentation.view.plugin

import android.view.View
import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.presentation.error.UserError
import ch.beldenex.schnessen.presentation.view.plugin.base.ViewProvider
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/**
 * Plugin to show snackbar with retry functionality.
 */
class RetryableSnackbarErrorPlugin(viewProvider: ViewProvider) : SnackbarErrorPlugin(viewProvider) {

    /**
     * Set this before an error is shown; the default does nothing.
     */
    var onRetry: () -> Unit = {}

    override fun buildSnackBar(view: View, error: UserError): Snackbar =
        Snackbar.make(view, error.message, Snackbar.LENGTH_INDEFINITE)
            .setAction(view.context.getString(R.string.retry)) {
                onRetry()
            }
            .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                // Runs on every dismissal, including the one the action tap triggers, so onIgnore
                // also follows a retry.
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    onIgnore.invoke()
                    snackBar = null
                }
            })
}
