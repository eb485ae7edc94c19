/*
 * Lists the supported languages, each pairing a Locale with a code; Luxembourgish is the only
 * entry and also the default.
 */
package ch.beldenex.schnessen.model.data.common

import java.util.Locale

/**
 * Enum which contains all supported languages.
 */
enum class ApplicationLanguage(val locale: Locale, val code: String) {
  /**
   * The Locale is built from language "de" and country "LB", while the code is "lb".
   */
  LUXEMBOURGISH(Locale("de", "LB"), "lb");

  val serviceSuffix: String
    get() = when (this) {
      LUXEMBOURGISH -> ""
    }

  companion object {
    val DEFAULT = LUXEMBOURGISH
  }
}
