/*
 * Logs via Timber.e, with its localized message or empty text by default.
 */
package ch.beldenex.schnessen.model.utils

import timber.log.Timber

fun Exception.log(message: String = localizedMessage ?: "") {
    Timber.e(this, message)
}
