package ch.beldenex.schnessen.model.network.adapter.rx

import retrofit2.Response

/**
 * Interface that adapts any [Response] to the [BaseResponse] type. Implementations handle adaption
 * for the appropriate [BaseResponse].
 * */
interface HttpResponseAdapter<BaseResponse> {
    /**
     * Should adapt any [response] to our [BaseResponse]. If the [response] is not successful,
     * this method should throw an error, which, in most cases, should be an ApiException.
     * */
    fun adaptHttpResponse(response: Response<BaseResponse>): BaseResponse
}
