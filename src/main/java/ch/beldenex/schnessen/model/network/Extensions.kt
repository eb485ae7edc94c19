/*
 * Turns strings, longs and files into OkHttp request bodies; text values use the text/plain media
 * type.
 */
package ch.beldenex.schnessen.model.network

import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody

fun String.toRequestBody(): RequestBody {
    return RequestBody.create(MediaType.parse("text/plain"), this)
}

fun Long.toRequestBody(): RequestBody {
    // The number is sent as its decimal text, e.g. 42L becomes the body "42".
    return RequestBody.create(MediaType.parse("text/plain"), this.toString())
}

fun File.toRequestBody(mediaType: String): RequestBody {
    return RequestBody.create(MediaType.parse(mediaType), this)
}
