/*
 * Contract for getting a Preferences store by name, or the default one.
 */
package ch.beldenex.schnessen.model.prefs

import com.ironz.binaryprefs.Preferences

interface PrefsProvider {

    fun providePrefs(name: String?): Preferences

    fun provideDefaultPrefs(): Preferences

}
