/*
 * Gives a FragmentManager to code that holds only this interface.
 */
package ch.beldenex.schnessen.presentation.view.plugin.base

import androidx.fragment.app.FragmentManager

interface FragmentManagerProvider {

    fun getSupportFragmentManager(): FragmentManager
}
