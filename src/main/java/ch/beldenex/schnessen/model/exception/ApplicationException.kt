/*
 * Root unchecked exception for the app; message and cause are both optional.
 */
package ch.beldenex.schnessen.model.exception

open class ApplicationException(message: String = "",
                                cause: Throwable? = null
) : RuntimeException(message, cause)
