package ch.beldenex.schnessen.model.data.common

import ch.beldenex.schnessen.di.DependencyManager
import java.io.Serializable

/**
 * A generally usable, localized string which can hold multiple versions of the string in different locales.
 *
 * @constructor
 *   Main constructor
 */
data class LocalizableString(val lbValue: String? = null) : Serializable {
  /**
   * @param   value
   *   Map where the key represents a [ApplicationLanguage] and the value represents the textual value of the string for this language.
   */
  constructor(value: Map<ApplicationLanguage, String>) : this(
    lbValue = value[ApplicationLanguage.LUXEMBOURGISH]
  )

  /**
   * Looked up again on every read, so it follows the current language. A missing string becomes
   * "", never null.
   */
  val value: String
    get() = getByLanguage(language) ?: ""

  /**
   * Gets the string for the given language. If there is no string for this language, it tries to get the string for the default language.
   *
   * @param applicationLanguage
   *   language, to get
   * @return
   *   Localized string
   */
  fun getByLanguage(applicationLanguage: ApplicationLanguage): String? {
    return when (applicationLanguage) {
      ApplicationLanguage.LUXEMBOURGISH -> {
        // Falls back to the default language only when another language was requested, which ends
        // the recursion. With only one language, a null lbValue returns null.
        lbValue ?: if (applicationLanguage != ApplicationLanguage.DEFAULT) getByLanguage(ApplicationLanguage.DEFAULT) else null
      }
    }
  }

  private val language: ApplicationLanguage
    get() = DependencyManager.appComponent.languageManager.currentLanguage
}
