/*
 * Subclasses get a FragmentMoxyPlugin, registered after the parent's plugins during plugin setup
 * and exposed read-only as moxyPlugin.
 */
package ch.beldenex.schnessen.ui.fragment.base

import ch.beldenex.schnessen.presentation.view.plugin.FragmentMoxyPlugin
import ch.beldenex.schnessen.presentation.view.plugin.MoxyPlugin
import ch.beldenex.schnessen.presentation.view.plugin.base.PluginCollection

abstract class BaseFragment : PluginFragment() {

    /**
     * Assigned only in initPlugins, so reading it before that call throws like any unset lateinit
     * property.
     */
    lateinit var moxyPlugin: MoxyPlugin
        private set

    override fun initPlugins(plugins: PluginCollection) {
        super.initPlugins(plugins)
        moxyPlugin = plugins.add(FragmentMoxyPlugin(this))
    }
}
