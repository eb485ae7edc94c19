/*
 * Implemented by whatever registers its plugins into a given PluginCollection.
 */
package ch.beldenex.schnessen.presentation.view.plugin.base

interface PluginIniter {

    fun initPlugins(plugins: PluginCollection)
}
