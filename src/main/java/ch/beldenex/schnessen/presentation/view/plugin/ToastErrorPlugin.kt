/*
 * Shows each error message as a long toast, using the context from the provider; no state is kept
 * between calls.
 */
package ch.beldenex.schnessen.presentation.view.plugin

import android.widget.Toast
import ch.beldenex.schnessen.presentation.error.UserError
import ch.beldenex.schnessen.presentation.view.plugin.base.ContextProvider
import ch.beldenex.schnessen.presentation.view.plugin.base.SimplePlugin

/**
 * Plugin to show toast for error indication.
 */
class ToastErrorPlugin(private val contextProvider: ContextProvider) : SimplePlugin(), ErrorPlugin {

    override fun showError(error: UserError) {
        Toast.makeText(contextProvider.context, error.message, Toast.LENGTH_LONG).show()
    }
}
