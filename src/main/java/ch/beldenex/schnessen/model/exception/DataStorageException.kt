/*
 * Final ApplicationException subtype; the message defaults to empty and the cause to null.
 */
package ch.beldenex.schnessen.model.exception

class DataStorageException(message: String = "", cause: Throwable? = null
) : ApplicationException(message, cause)
