/*
 * Keeps a persisted session id and replaces it with a fresh uppercase UUID each time the app comes
 * to the foreground, and reads the platform ANDROID_ID on demand. The foreground listener is
 * registered on the application during construction, so the rotation only starts once this
 * singleton is first injected.
 */
package ch.beldenex.schnessen.model.provider

import android.content.Context
import android.provider.Settings
import android.util.Log
import ch.beldenex.schnessen.app.ForegroundActivityLifecycleCallbacks
import ch.beldenex.schnessen.app.ScnessenApp
import ch.beldenex.schnessen.model.prefs.PrefsProvider
import com.google.gson.Gson
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DeviceIdProvider
    @Inject
    constructor(
        val context: Context,
        prefsProvider: PrefsProvider,
        gson: Gson,
    ) : DataProvider(prefsProvider, gson) {
        // The UUID default is created once per delegate and is returned only while nothing is
        // stored under "sessionId".
        var sessionId: String by PreferencesProperty(
            prefsDataProvider,
            "sessionId",
            UUID.randomUUID().toString().uppercase(),
        )

        // Not cached, so every access queries the secure settings again.
        val deviceId: String get() =
            Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID,
            )

        init {
            // Erzeuge eine neue Session-ID, wenn die App in den Vordergrund geholt wird
            val foregroundActivityListener =
                object : ForegroundActivityLifecycleCallbacks() {
                    override fun onForeground() {
                        generateNewSessionId()
                        Log.d("twtw", sessionId)
                    }

                    override fun onBackground() {}
                }
            // The same listener object goes into both registries, so it must implement both the
            // activity lifecycle and component callback interfaces.
            with(context.applicationContext as ScnessenApp) {
                this.registerActivityLifecycleCallbacks(foregroundActivityListener)
                this.registerComponentCallbacks(foregroundActivityListener)
            }
        }

        private fun generateNewSessionId() {
            // Writing through the delegate persists the new id, so it stays in place until the
            // next foreground event.
            sessionId = UUID.randomUUID().toString().uppercase()
        }
    }
