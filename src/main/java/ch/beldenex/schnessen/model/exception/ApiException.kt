/*
 * ApplicationException that also carries an API response code.
 */
package ch.beldenex.schnessen.model.exception

open class ApiException(val responseCode: Int,
                        message: String = "",
                        cause: Throwable? = null
) : ApplicationException(message, cause) {
    companion object {
        /**
         * NOT_FOUND is one shared instance with code 404.
         */
        val NOT_FOUND = ApiException(404, "Not found")
    }
}
