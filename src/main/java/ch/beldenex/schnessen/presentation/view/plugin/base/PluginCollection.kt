/*
 * Adds and removes plugins; add returns the plugin's own concrete type.
 */
package ch.beldenex.schnessen.presentation.view.plugin.base

interface PluginCollection {

    fun <T : Plugin> add(plugin: T): T

    fun remove(plugin: Plugin)
}
