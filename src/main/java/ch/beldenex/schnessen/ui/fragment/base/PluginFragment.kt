/*
 * Lets a fragment be built from plugins. A subclass registers them by overriding initPlugins, and
 * the fragment passes its lifecycle, menu, activity-result and permission callbacks on to them,
 * each after its own super call. Permission checks use the fragment's context and requests go
 * through the fragment itself. Fragments that plugins add go into the child fragment manager, so
 * they belong to this fragment.
 */
package ch.beldenex.schnessen.ui.fragment.base

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.annotation.CallSuper
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import ch.beldenex.schnessen.presentation.view.plugin.base.CompositionPlugin
import ch.beldenex.schnessen.presentation.view.plugin.base.ContextProvider
import ch.beldenex.schnessen.presentation.view.plugin.base.FragmentManagerProvider
import ch.beldenex.schnessen.presentation.view.plugin.base.PermissionResolver
import ch.beldenex.schnessen.presentation.view.plugin.base.PluginCollection
import ch.beldenex.schnessen.presentation.view.plugin.base.PluginIniter
import ch.beldenex.schnessen.presentation.view.plugin.base.ViewProvider

/**
 * Forwards each fragment callback to one CompositionPlugin that holds every plugin added in
 * initPlugins. The fragment's own getContext() and getView() serve ContextProvider and
 * ViewProvider.
 */
abstract class PluginFragment : Fragment(),
        ContextProvider,
        PluginIniter,
        ViewProvider,
        PermissionResolver,
        FragmentManagerProvider {

    /**
     * Created with the fragment, so it already exists when onCreate hands it to initPlugins; every
     * later callback goes to this one instance.
     */
    private val compositionPlugin = CompositionPlugin()

    /**
     * Plugins of a fragment put their fragments (dialogs, maps) into its child fragment manager.
     */
    override fun getSupportFragmentManager(): FragmentManager = childFragmentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Plugins are registered once the fragment is attached, so they can read the context
        // while they are created.
        this.initPlugins(compositionPlugin)
        // Runs after every plugin has been registered, and each plugin gets the same saved state
        // as the fragment.
        compositionPlugin.onCreate(savedInstanceState)
    }

    /**
     * Subclasses add their plugins here and must call super. It runs once per fragment instance,
     * from onCreate.
     */
    @CallSuper
    override fun initPlugins(plugins: PluginCollection) {
    }

    override fun checkSelfPermissionCompat(permission: String): Int {
        // requireContext() throws IllegalStateException while the fragment is not attached, so
        // plugins can check permissions only while it is attached.
        return ContextCompat.checkSelfPermission(requireContext(), permission)
    }

    /**
     * Requested through the fragment, so the result comes back to this fragment's
     * onRequestPermissionsResult and its plugins.
     */
    override fun requestPermissionsCompat(permissions: Array<String>, requestCode: Int) {
        requestPermissions(permissions, requestCode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Comes after onCreate, so every plugin is registered before any of them gets the view.
        compositionPlugin.onViewCreated(view)
    }

    override fun onStart() {
        super.onStart()
        compositionPlugin.onStart()
    }

    override fun onResume() {
        super.onResume()
        compositionPlugin.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // super runs first, so the fragment's own state is already in outState when the plugins
        // add theirs.
        compositionPlugin.onSaveInstanceState(outState)
    }

    override fun onPause() {
        super.onPause()
        compositionPlugin.onPause()
    }

    override fun onStop() {
        super.onStop()
        compositionPlugin.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        compositionPlugin.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositionPlugin.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The plugins' answer is ignored: the item always goes on to super, and the result is
        // super's.
        compositionPlugin.onOptionsItemSelected(item)
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passed on after super with the request code unchanged, so a plugin can tell its own
        // results apart by it.
        compositionPlugin.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        compositionPlugin.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

}
