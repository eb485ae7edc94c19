/*
 * Supplies BinaryPrefs stores by name, building each one once and caching it so later calls reuse
 * it; a null or empty name yields the default store, built at construction.
 */
package ch.beldenex.schnessen.model.prefs

import android.content.Context
import com.ironz.binaryprefs.BinaryPreferencesBuilder
import com.ironz.binaryprefs.Preferences
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BinaryPrefsProvider @Inject constructor(private val context: Context) : PrefsProvider {

    /**
     * Must be declared before defaultPrefs, since initialising defaultPrefs calls providePrefs,
     * which reads this map.
     */
    private val prefsMap = mutableMapOf<String, Preferences>()
    private val defaultPrefs = providePrefs(DEFAULT_KEY)

    override fun providePrefs(name: String?): Preferences {
        if (name.isNullOrEmpty()) return provideDefaultPrefs()
        return if (prefsMap.containsKey(name)) {
            prefsMap[name] ?: provideDefaultPrefs()
        } else {
            BinaryPreferencesBuilder(context)
                .name(name)
                .supportInterProcess(false)
                .build().also { prefsMap[name] = it }
        }
    }

    override fun provideDefaultPrefs(): Preferences = defaultPrefs

    companion object {
        private const val DEFAULT_KEY = "default.schnessen.prefs"
    }
}
