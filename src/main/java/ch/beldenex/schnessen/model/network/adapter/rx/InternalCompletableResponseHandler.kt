package ch.beldenex.schnessen.model.network.adapter.rx

import retrofit2.Response

/**
 * This class is to be used to handle responses from retrofit, that expect an empty body.
 * */
class InternalCompletableResponseHandler : HttpResponseAdapter<Any> {
    override fun adaptHttpResponse(response: Response<Any>): Any {
        // Failure here throws a plain RuntimeException carrying the HTTP message, not
        // ApiException.
        if (!response.isSuccessful) {
            throw RuntimeException(response.message())
        }

        // The Response itself is returned and its body is not read.
        return response;
    }
}
