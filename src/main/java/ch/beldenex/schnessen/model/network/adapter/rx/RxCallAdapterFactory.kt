package ch.beldenex.schnessen.model.network.adapter.rx

import io.reactivex.Single
import io.reactivex.exceptions.Exceptions
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * [CallAdapter.Factory] for API methods returning [Single], whose body type is [baseType] or a
 * subtype of it. Any other return type is left to the next factory (null is returned).
 *
 * The request runs synchronously inside the Single, subscribed on [Schedulers.io], so the network
 * is never used on the subscribing thread; results arrive on an io thread. Errors thrown while
 * executing the request go through the [networkErrorAdapter], the response through the
 * [httpResponseAdapter], whose errors (e.g. an ApiException) are passed on unchanged. Disposing
 * cancels the request, and a failure after disposing is dropped.
 */
class RxCallAdapterFactory<T : Any> private constructor(
    private val baseType: Class<T>,
    private val networkErrorAdapter: NetworkErrorAdapter,
    private val httpResponseAdapter: HttpResponseAdapter<T>
) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Single::class.java) {
            return null
        }
        val responseType = getParameterUpperBound(0, returnType as ParameterizedType)
        // Body types outside the base type are left to the next factory.
        if (!baseType.isAssignableFrom(getRawType(responseType))) {
            return null
        }
        return SingleCallAdapter(responseType)
    }

    private inner class SingleCallAdapter(private val responseType: Type) : CallAdapter<T, Single<T>> {

        override fun responseType(): Type = responseType

        override fun adapt(call: Call<T>): Single<T> =
            Single.create<T> { emitter ->
                // A call runs only once, so every subscription executes its own copy.
                val currentCall = call.clone()
                emitter.setCancellable { currentCall.cancel() }

                val response = try {
                    currentCall.execute()
                } catch (throwable: Throwable) {
                    Exceptions.throwIfFatal(throwable)
                    emitter.tryOnError(networkErrorAdapter.adaptNetworkError(throwable))
                    return@create
                }

                val body = try {
                    httpResponseAdapter.adaptHttpResponse(response)
                } catch (throwable: Throwable) {
                    Exceptions.throwIfFatal(throwable)
                    emitter.tryOnError(throwable)
                    return@create
                }

                emitter.onSuccess(body)
            }.subscribeOn(Schedulers.io())
    }

    companion object {
        /**
         * Creates a factory for API methods returning a [Single] of [baseType] or of a subtype.
         */
        @JvmStatic
        fun <T : Any> create(
            baseType: Class<T>,
            networkErrorAdapter: NetworkErrorAdapter,
            httpResponseAdapter: HttpResponseAdapter<T>
        ): RxCallAdapterFactory<T> = RxCallAdapterFactory(baseType, networkErrorAdapter, httpResponseAdapter)
    }
}
