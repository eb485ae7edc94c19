package ch.beldenex.schnessen.model.exception

/**
 * Exception of unknown cause.
 *
 *
 * @see NetworkException
 *
 */
class UnknownNetworkException constructor(cause: Throwable? = null) : NetworkException(cause = cause, message = "Unknown network exception")
