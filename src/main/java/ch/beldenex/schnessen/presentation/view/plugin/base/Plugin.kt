/*
 * Declares the lifecycle, menu, activity result and permission callbacks that a plugin receives
 * from its host screen. View creation and destruction are separate from onCreate and onDestroy.
 * onBackPressed returns a Boolean, which SimplePlugin leaves false.
 */
package ch.beldenex.schnessen.presentation.view.plugin.base

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

interface Plugin {

    fun onCreate(savedInstanceState: Bundle?)

    fun onViewCreated(view: View?)

    fun onStart()

    fun onRestoreInstanceState(savedInstanceState: Bundle)

    fun onResume()

    fun onStop()

    fun onPause()

    fun onSaveInstanceState(outState: Bundle)

    fun onDestroyView()

    fun onDestroy()

    fun onNewIntent(intent: Intent)

    fun onBackPressed(): Boolean

    fun onOptionsItemSelected(item: MenuItem)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)
}
