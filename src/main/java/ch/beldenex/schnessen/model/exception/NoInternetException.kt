/*
 * Network failure with a fixed message and an optional underlying cause.
 */
package ch.beldenex.schnessen.model.exception

class NoInternetException(cause: Throwable? = null) : NetworkException("No internet exception", cause)
