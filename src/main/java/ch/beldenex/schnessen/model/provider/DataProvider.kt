/*
 * Sealed base that gives each provider subclass a preferences-backed data provider built from the
 * injected store and Gson.
 */
package ch.beldenex.schnessen.model.provider

import ch.beldenex.schnessen.model.prefs.PrefsProvider
import com.google.gson.Gson

sealed class DataProvider(
    prefsProvider: PrefsProvider,
    gson: Gson,
) {
    internal val prefsDataProvider = PrefsDataProvider(gson, prefsProvider = prefsProvider)
}
