/*
 * Lets callers show or hide a progress indicator through a plugin.
 */
package ch.beldenex.schnessen.presentation.view.plugin

import ch.beldenex.schnessen.presentation.view.plugin.base.Plugin

interface ProgressPlugin : Plugin {

    fun showProgress()

    fun hideProgress()

}
