/*
 * Wraps OkHttp's HttpLoggingInterceptor and picks its level per request, logging multipart
 * requests with headers only and others with full bodies, unless logging is turned off.
 */
package ch.beldenex.schnessen.model.network.interceptor

import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

class LoggingInterceptor(
    private val isTurnLogs: Boolean = true
) : Interceptor {

    private val httpLoggingInterceptor = HttpLoggingInterceptor()

    override fun intercept(chain: Interceptor.Chain): Response {
        // Multipart bodies are logged with headers only
        httpLoggingInterceptor.level = when(chain.request().body()) {
            is MultipartBody -> {
                if (isTurnLogs) HttpLoggingInterceptor.Level.HEADERS
                else HttpLoggingInterceptor.Level.NONE
            }
            else -> {
                if (isTurnLogs) HttpLoggingInterceptor.Level.BODY
                else HttpLoggingInterceptor.Level.NONE
            }
        }
        return httpLoggingInterceptor.intercept(chain)
    }
}
