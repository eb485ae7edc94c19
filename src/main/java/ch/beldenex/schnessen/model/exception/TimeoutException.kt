/*
 * Fixed-message network failure, unrelated to java.util.concurrent.TimeoutException.
 */
package ch.beldenex.schnessen.model.exception

class TimeoutException(cause: Throwable? = null) : NetworkException("Timeout exception", cause)
