/*
 * Fallback wrapper for errors that are not an ApplicationException, with a fixed message.
 */
package ch.beldenex.schnessen.model.exception

class UnknownException(cause: Throwable? = null) : ApplicationException("Unknown exception", cause)
