/*
 * Exposes the stored recording session as a nullable property of a singleton data provider, read
 * and written through RecordingSessionPreferenceDelegate under RecordingSession.NAME with a null
 * default.
 */
package ch.beldenex.schnessen.model.provider

import ch.beldenex.schnessen.model.data.record.RecordingSession
import ch.beldenex.schnessen.model.prefs.PrefsProvider
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RecordingSessionDataProvider @Inject constructor(prefsProvider: PrefsProvider, gson: Gson) :
    DataProvider(prefsProvider, gson) {

    var recordingSession by RecordingSessionPreferenceDelegate(
        prefsDataProvider,
        RecordingSession.NAME,
        null
    )
}
