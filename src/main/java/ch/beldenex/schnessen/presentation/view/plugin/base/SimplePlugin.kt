package ch.beldenex.schnessen.presentation.view.plugin.base

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

/**
 * Base plugin with empty implementations of all lifecycle callbacks.
 */
abstract class SimplePlugin : Plugin {

    override fun onCreate(savedInstanceState: Bundle?) {
        // implementation only in subclass
    }

    /**
     * The view may be null, so overrides must handle a missing view.
     */
    override fun onViewCreated(view: View?) {
        // implementation only in subclass
    }

    override fun onStart() {
        // implementation only in subclass
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // implementation only in subclass
    }

    override fun onResume() {
        // implementation only in subclass
    }

    override fun onStop() {
        // implementation only in subclass
    }

    override fun onPause() {
        // implementation only in subclass
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // implementation only in subclass
    }

    /**
     * Overrides that hold view references should clear them here, as ToolbarPlugin does.
     */
    override fun onDestroyView() {
        // implementation only in subclass
    }

    override fun onDestroy() {
        // implementation only in subclass
    }

    override fun onNewIntent(intent: Intent) {
        // implementation only in subclass
    }

    /**
     * False means the back press is not consumed by default.
     */
    override fun onBackPressed(): Boolean {
        // implementation only in subclass
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem) {
        // implementation only in subclass
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // implementation only in subclass
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // implementation only in subclass
    }
}
