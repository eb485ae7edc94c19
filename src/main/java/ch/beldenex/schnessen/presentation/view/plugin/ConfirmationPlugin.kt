package ch.beldenex.schnessen.presentation.view.plugin

import androidx.annotation.StringRes

import ch.beldenex.schnessen.presentation.view.plugin.base.Plugin

/**
 * A plugin to show confirmation requests to the user.
 */
interface ConfirmationPlugin : Plugin {
    /**
     * Show the confirmation dialog.
     *
     * @param title     the title string resource
     * @param message   the message string resource
     */
    fun showConfirmation(@StringRes title: Int, @StringRes message: Int)
    
    /**
     * Show the confirmation dialog.
     *
     * @param title     the title
     * @param message   the message
     */
    fun showConfirmation(title: String, message: String)
}
