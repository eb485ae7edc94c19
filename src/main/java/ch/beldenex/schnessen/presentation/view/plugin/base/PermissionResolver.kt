/*
 * Requests and checks runtime permissions through whatever host implements this interface.
 */
package ch.beldenex.schnessen.presentation.view.plugin.base

interface PermissionResolver {

    fun requestPermissionsCompat(permissions: Array<String>, requestCode: Int)

    fun checkSelfPermissionCompat(permission: String): Int
}
