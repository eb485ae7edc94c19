/*
 * Forwards activity lifecycle and callback events to one CompositionPlugin, and serves plugins as
 * their context, view and permission helper. Subclasses register plugins in initPlugins, which
 * onCreate calls after super.onCreate and before the composition's own onCreate. Most callbacks
 * run the framework first and the composition second. Options items and back presses reach the
 * composition first.
 */
package ch.beldenex.schnessen.ui.activity.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import ch.beldenex.schnessen.presentation.view.plugin.base.CompositionPlugin
import ch.beldenex.schnessen.presentation.view.plugin.base.ContextProvider
import ch.beldenex.schnessen.presentation.view.plugin.base.FragmentManagerProvider
import ch.beldenex.schnessen.presentation.view.plugin.base.PermissionResolver
import ch.beldenex.schnessen.presentation.view.plugin.base.PluginCollection
import ch.beldenex.schnessen.presentation.view.plugin.base.PluginIniter
import ch.beldenex.schnessen.presentation.view.plugin.base.ViewProvider

abstract class PluginActivity : AppCompatActivity(),
        ContextProvider,
        PluginIniter,
        ViewProvider,
        PermissionResolver,
        FragmentManagerProvider {

    /**
     * Created with the activity instance, so it already exists when onCreate hands it to
     * initPlugins.
     */
    private val compositionPlugin = CompositionPlugin()

    override fun getContext(): Context = this

    /**
     * Gives plugins the content container that setContentView fills, while onViewCreated is handed
     * the whole decor view.
     */
    override fun getView(): View = this.findViewById(android.R.id.content)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Plugins must be registered before the composition's onCreate, or they miss that event
        // and the saved state.
        this.initPlugins(compositionPlugin)
        compositionPlugin.onCreate(savedInstanceState)
    }

    @CallSuper
    override fun initPlugins(plugins: PluginCollection) {
    }

    override fun checkSelfPermissionCompat(permission: String): Int {
        return ContextCompat.checkSelfPermission(this, permission)
    }

    override fun requestPermissionsCompat(permissions: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(this, permissions, requestCode)
    }

    override fun onStart() {
        super.onStart()
        compositionPlugin.onStart()
    }

    /**
     * Used instead of onResume, so plugins resume only after the activity's fragments have
     * resumed.
     */
    override fun onResumeFragments() {
        super.onResumeFragments()
        compositionPlugin.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        compositionPlugin.onSaveInstanceState(outState)
    }

    override fun onContentChanged() {
        super.onContentChanged()
        // Runs on each setContentView, so plugins can receive onViewCreated more than once per
        // activity.
        compositionPlugin.onViewCreated(window.decorView)
    }

    override fun onPause() {
        super.onPause()
        compositionPlugin.onPause()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        compositionPlugin.onNewIntent(intent)
    }

    override fun onStop() {
        super.onStop()
        compositionPlugin.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The activity has no separate view teardown, so the view-destroy event is sent just
        // before destroy.
        compositionPlugin.onDestroyView()
        compositionPlugin.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Plugins see every item, but their result is ignored; the return value comes only from
        // the framework.
        compositionPlugin.onOptionsItemSelected(item)
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        compositionPlugin.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        compositionPlugin.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Public, so other code can ask the plugins to handle back without the framework's default
     * back handling.
     */
    fun handleBackPressed() = compositionPlugin.onBackPressed()


    /**
     * The default back behaviour runs only when handleBackPressed returns false.
     */
    override fun onBackPressed() {
        if (!handleBackPressed()) {
            super.onBackPressed()
        }
    }

}
