/*
 * Singleton holding three survey-related values in preferences, each through its own delegate:
 * survey and surveyResult default to null, and surveyId defaults to -1L.
 */
package ch.beldenex.schnessen.model.provider

import ch.beldenex.schnessen.model.prefs.PrefsProvider
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SurveyDataProvider @Inject constructor(prefsProvider: PrefsProvider, gson: Gson) :
    DataProvider(prefsProvider, gson) {

    var survey by
    SurveyPreferenceDelegate(prefsDataProvider, "survey", null)

    var surveyResult by
    SurveyResultPreferenceDelegate(prefsDataProvider, "surveyResult", null)

    var surveyId by
    SurveyIdPreferenceDelegate(prefsDataProvider, "surveyId", -1L)
}
