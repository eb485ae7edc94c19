/*
 * Sealed base for network failures; the subclasses each pass a fixed message.
 */
package ch.beldenex.schnessen.model.exception

sealed class NetworkException(message: String = "", cause: Throwable? = null) : ApplicationException(message, cause)
