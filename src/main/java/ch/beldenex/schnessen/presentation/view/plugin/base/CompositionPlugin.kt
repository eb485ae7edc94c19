/*
 * Fans the host's lifecycle, back, menu, activity result and permission callbacks out to a list of
 * plugins. PluginFragment, for one, fills it through add in initPlugins during onCreate and then
 * forwards each callback here. Each call walks the live list, so adding or removing a plugin from
 * inside a callback can throw ConcurrentModificationException.
 */
package ch.beldenex.schnessen.presentation.view.plugin.base

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

/**
 * Holds the plugins of a host and forwards every callback to each of them, in the order they
 * were added.
 */
class CompositionPlugin : Plugin, PluginCollection {

    /**
     * Duplicates are kept: a plugin added twice gets every callback twice, and remove drops only
     * its first occurrence, matched by equals.
     */
    private val plugins = ArrayList<Plugin>()

    /**
     * Returns its argument with its own type, so a caller can add a plugin and keep a typed
     * reference in one expression.
     */
    override fun <T : Plugin> add(plugin: T): T {
        plugins.add(plugin)
        return plugin
    }

    override fun remove(plugin: Plugin) {
        plugins.remove(plugin)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        plugins.forEach { it.onCreate(savedInstanceState) }
    }

    override fun onViewCreated(view: View?) {
        plugins.forEach { it.onViewCreated(view) }
    }

    override fun onStart() {
        plugins.forEach { it.onStart() }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        plugins.forEach { it.onRestoreInstanceState(savedInstanceState) }
    }

    override fun onResume() {
        plugins.forEach { it.onResume() }
    }

    override fun onStop() {
        plugins.forEach { it.onStop() }
    }

    override fun onPause() {
        plugins.forEach { it.onPause() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        plugins.forEach { it.onSaveInstanceState(outState) }
    }

    override fun onDestroyView() {
        plugins.forEach { it.onDestroyView() }
    }

    override fun onDestroy() {
        plugins.forEach { it.onDestroy() }
    }

    override fun onNewIntent(intent: Intent) {
        plugins.forEach { it.onNewIntent(intent) }
    }

    /**
     * Plugins are asked in order until one consumes the press; later plugins are then not asked.
     */
    override fun onBackPressed(): Boolean {
        // any stops at the first true; with no plugins the result is false.
        return plugins.any { it.onBackPressed() }
    }

    /**
     * Every plugin is told, and no result is gathered, unlike onBackPressed.
     */
    override fun onOptionsItemSelected(item: MenuItem) {
        plugins.forEach { it.onOptionsItemSelected(item) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        plugins.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        plugins.forEach { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }
}
