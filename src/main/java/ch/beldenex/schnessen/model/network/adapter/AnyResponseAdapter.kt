/*
 * Adapts Retrofit responses for endpoints without a base response: a 2xx response yields its body,
 * and any other status throws an ApiException carrying the HTTP code and message.
 */
package ch.beldenex.schnessen.model.network.adapter

import ch.beldenex.schnessen.model.exception.ApiException
import ch.beldenex.schnessen.model.network.adapter.rx.HttpResponseAdapter
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Response

/**
 * [HttpResponseAdapter] implementation for endpoints without base response. Only checks for
 * successful retrofit requests.
 * */
@Singleton
class AnyResponseAdapter @Inject constructor() : HttpResponseAdapter<Any> {
    override fun adaptHttpResponse(response: Response<Any>): Any {
        if (response.isSuccessful) {
            // A successful response with no body, such as a 204, throws a NullPointerException
            // here instead of an ApiException.
            return response.body()!!
        } else {
            throw ApiException(response.code(), response.message())
        }
    }
}
