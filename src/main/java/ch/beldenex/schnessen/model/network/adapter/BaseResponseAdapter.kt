/*
 * Adapts Retrofit responses whose body is a BaseResponse, returning the body for 2xx statuses and
 * throwing an ApiException with the HTTP code and message otherwise.
 */
package ch.beldenex.schnessen.model.network.adapter

import ch.beldenex.schnessen.model.exception.ApiException
import ch.beldenex.schnessen.model.network.adapter.rx.HttpResponseAdapter
import ch.beldenex.schnessen.model.network.data.base.BaseResponse
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Response

@Singleton
class BaseResponseAdapter @Inject constructor() : HttpResponseAdapter<BaseResponse> {
    override fun adaptHttpResponse(response: Response<BaseResponse>): BaseResponse {
        if (response.isSuccessful) {
            // A successful response with a null body throws a NullPointerException here.
            return response.body()!!
        } else {
            throw ApiException(response.code(), response.message())
        }
    }
}
