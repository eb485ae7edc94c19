package ch.beldenex.schnessen.model.utils

import java.util.Locale

/**
 * Formats the given double according to the given format string.
 *
 * @param pattern format string.
 * @return the formatted double.
 */
fun Double.format(pattern: String) = String.format(
    Locale.ENGLISH,
    pattern,
    this
).toDouble()

/**
 * Formats the given float according to the given format string.
 *
 * @param pattern format string.
 * @return the formatted float.
 */
fun Float.format(pattern: String) = String.format(
    Locale.ENGLISH,
    pattern,
    this
).toFloat()
