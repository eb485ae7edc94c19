/*
 * Converts an application exception into a title and message for display.
 */
package ch.beldenex.schnessen.presentation.error

import ch.beldenex.schnessen.model.exception.ApplicationException

interface ErrorProcessor {
    fun processError(exception: ApplicationException): UserError
}
