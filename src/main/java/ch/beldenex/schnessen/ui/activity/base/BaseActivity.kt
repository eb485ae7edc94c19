/*
 * Adds the plugins that every BaseActivity subclass gets on top of PluginActivity: a language
 * plugin, a Moxy plugin and a navigation plugin with a default transition animation. Subclasses
 * reach the last two through read-only properties.
 */
package ch.beldenex.schnessen.ui.activity.base

import androidx.annotation.CallSuper

import ch.beldenex.schnessen.presentation.view.animation.DefaultStimmenTransitionAnimationProvider
import ch.beldenex.schnessen.presentation.view.plugin.ActivityMoxyPlugin
import ch.beldenex.schnessen.presentation.view.plugin.LanguagePlugin
import ch.beldenex.schnessen.presentation.view.plugin.MoxyPlugin
import ch.beldenex.schnessen.presentation.view.plugin.NavigationPlugin
import ch.beldenex.schnessen.presentation.view.plugin.base.PluginCollection

abstract class BaseActivity : PluginActivity() {
    lateinit var moxyPlugin: MoxyPlugin
        private set
    lateinit var navigationPlugin: NavigationPlugin
        private set

    /**
     * Overrides must call super first, so moxyPlugin and navigationPlugin are set; these are
     * lateinit, so reading them before this runs throws.
     */
    @CallSuper
    override fun initPlugins(plugins: PluginCollection) {
        super.initPlugins(plugins)

        plugins.add(LanguagePlugin(this))

        moxyPlugin = plugins.add(ActivityMoxyPlugin(this))

        navigationPlugin = plugins.add(NavigationPlugin(this)).apply {
            transitionAnimationProvider = DefaultStimmenTransitionAnimationProvider()
        }
    }
}
