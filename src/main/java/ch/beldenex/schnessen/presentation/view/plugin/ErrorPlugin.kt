package ch.beldenex.schnessen.presentation.view.plugin

import ch.beldenex.schnessen.presentation.error.UserError
import ch.beldenex.schnessen.presentation.view.plugin.base.Plugin

/**
 * A plugin to show [UserError]s to the user.
 */
interface ErrorPlugin : Plugin {
    /**
     * Show an error to the user.
     *
     * @param error the [UserError] to be displayed
     */
    fun showError(error: UserError)
}
