/*
 * Maps low-level network failures to NetworkException subtypes, so callers can tell a timeout or a
 * missing connection from other errors; the original throwable is passed into each result.
 */
package ch.beldenex.schnessen.model.network.adapter

import ch.beldenex.schnessen.model.exception.NetworkException
import ch.beldenex.schnessen.model.exception.NoInternetException
import ch.beldenex.schnessen.model.exception.TimeoutException
import ch.beldenex.schnessen.model.exception.UnknownNetworkException
import ch.beldenex.schnessen.model.network.adapter.rx.NetworkErrorAdapter
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Default [NetworkErrorAdapter], transforms network errors to our [NetworkException].
 * */
@Singleton
class DefaultNetworkErrorAdapter @Inject constructor() : NetworkErrorAdapter {
    override fun adaptNetworkError(throwable: Throwable): NetworkException {
        // A failed host lookup (UnknownHostException) is treated as having no internet, and every
        // other throwable, even one that is not an I/O error, becomes UnknownNetworkException.
        return when (throwable) {
            is SocketTimeoutException -> TimeoutException(throwable)
            is UnknownHostException -> NoInternetException(throwable)
            else -> UnknownNetworkException(throwable)
        }
    }
}
