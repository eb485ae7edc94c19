package ch.beldenex.schnessen.model.manager

import android.content.Context
import ch.beldenex.schnessen.model.data.common.ApplicationLanguage
import ch.beldenex.schnessen.model.prefs.PrefsProvider
import ch.beldenex.schnessen.model.utils.log
import com.ironz.binaryprefs.Preferences
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Manager responsible for setting the current language of the app.
 * The selection is persisted in the default preferences and applied
 * when the manager is created.
 * */
@Singleton
class LanguageManager @Inject constructor(
    prefsProvider: PrefsProvider,
    private val context: Context) {

    private val prefs: Preferences = prefsProvider.provideDefaultPrefs()

    companion object {
        private var KEY_CURRENT_LANGUAGE = "LanguageManager.currentLanguage"
    }

    /**
     * Runs once per instance. With singleton scope, the stored language is applied as soon as the
     * manager is first injected.
     */
    init {
        applyCurrentLanguage(context)
    }

    /** Get the current stored language. */
    val currentLanguage: ApplicationLanguage get() {
        // A missing key yields DEFAULT. A stored name that matches no constant makes valueOf
        // throw, and DEFAULT is used then too.
        return try {
            val value = prefs.getString(KEY_CURRENT_LANGUAGE, null)
            if (value != null) ApplicationLanguage.valueOf(value) else ApplicationLanguage.DEFAULT
        } catch (e: IllegalArgumentException) {
            e.log("Can't parse language string")
            ApplicationLanguage.DEFAULT
        }
    }

    /**
     * Set a new current language.
     * Applies the changed language, forcing a context update.
     * */
    fun setCurrentLanguage(value: ApplicationLanguage) {
        // Stores the enum name, which is what getCurrentLanguage parses back with valueOf.
        prefs.edit().putString(KEY_CURRENT_LANGUAGE, value.toString()).apply()
        applyCurrentLanguage(context)
    }

    /**
     * Apply the current language selection to the [context].
     * */
    fun applyCurrentLanguage(context: Context) {
        val locale = currentLanguage.locale
        // Sets the process-wide default locale used for formatting. The configuration update below
        // changes resource lookup for the given context only.
        Locale.setDefault(locale)
        val config = context.resources.configuration
        config.locale = locale
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }
}
