package ch.beldenex.schnessen.model.exception

/**
 * An exception whose message can be given as a string resource id.
 */
open class LocalizedException private constructor(val messageRes: Int,
                                                  message: String, cause: Throwable? = null
) : ApplicationException(if (messageRes != 0) "LocalizedException $messageRes" else message, cause) {

    /**
     * A nonzero messageRes sets the message, e.g. 42 gives "LocalizedException 42"; 0 leaves the
     * message empty.
     */
    constructor(messageRes: Int, cause: Throwable? = null) : this(messageRes, "", cause)

    /**
     * messageRes 0 means no resource, so the given message is kept.
     */
    constructor(message: String, cause: Throwable? = null) : this(0, message, cause)
}
