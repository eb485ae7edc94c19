package ch.beldenex.schnessen.model.provider

import ch.beldenex.schnessen.model.prefs.PrefsProvider
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TutorialStateDataProvider @Inject constructor(
    gson: Gson,
    prefsProvider: PrefsProvider,
) : DataProvider(prefsProvider, gson) {
    companion object {
        private const val TUTORIAL_VERSION = 1
    }

    private var viewedTutorialVersion by
    TutorialStatePreferenceDelegate(prefsDataProvider, "viewedTutorialVersion", -1)

    fun isViewed(): Boolean {
        // A stored TUTORIAL_VERSION or later counts as viewed, so the default of -1 given above reads
        // as not viewed.
        return viewedTutorialVersion >= TUTORIAL_VERSION
    }

    fun setViewed() {
        viewedTutorialVersion = TUTORIAL_VERSION
    }
}
