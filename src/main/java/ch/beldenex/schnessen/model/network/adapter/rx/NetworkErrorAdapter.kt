package ch.beldenex.schnessen.model.network.adapter.rx

import ch.beldenex.schnessen.model.exception.NetworkException

/**
 * Interface that adapts any error thrown while executing a request (before a response is
 * available) to our [NetworkException].
 * */
interface NetworkErrorAdapter {
    /**
     * Should adapt the [throwable] of a failed request execution to a [NetworkException].
     * */
    fun adaptNetworkError(throwable: Throwable): NetworkException
}
