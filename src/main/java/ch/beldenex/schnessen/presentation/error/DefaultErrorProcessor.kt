/*
 * Turns an ApplicationException into a UserError with a fixed default title and a message picked
 * by the exception's type. A single when expression tests the type and reads each string through
 * the injected ResourceProvider. Localized exceptions supply their own text through
 * getLocalizedMessage, and the ApiException and fallback branches add whatever forDebug returns.
 */
package ch.beldenex.schnessen.presentation.error

import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.model.exception.ApiException
import ch.beldenex.schnessen.model.exception.ApplicationException
import ch.beldenex.schnessen.model.exception.DataStorageException
import ch.beldenex.schnessen.model.exception.LocalizedException
import ch.beldenex.schnessen.model.exception.NoInternetException
import ch.beldenex.schnessen.model.exception.TimeoutException
import ch.beldenex.schnessen.model.exception.UnknownNetworkException
import ch.beldenex.schnessen.model.provider.ResourceProvider
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance is injected, and it holds no state beyond the resource provider.
 */
@Singleton
class DefaultErrorProcessor @Inject constructor(private val resourceProvider: ResourceProvider) :
    ErrorProcessor {

    override fun processError(exception: ApplicationException): UserError {
        // The first matching branch wins, so an exception of several listed types gets the text of
        // the earliest one; every branch uses the same default title.
        return when {
            exception is LocalizedException -> UserError(
                resourceProvider.getString(R.string.errorTitle_default),
                getLocalizedMessage(exception),
            )

            exception is NoInternetException -> UserError(
                resourceProvider.getString(R.string.errorTitle_default),
                resourceProvider.getString(R.string.errorMessage_networkNoConnection),
            )

            exception is TimeoutException -> UserError(
                resourceProvider.getString(R.string.errorTitle_default),
                resourceProvider.getString(R.string.errorMessage_networkTimeout),
            )

            exception is UnknownNetworkException -> UserError(
                resourceProvider.getString(R.string.errorTitle_default),
                resourceProvider.getString(R.string.errorMessage_networkUnknown),
            )

            // The server message and response code go only into forDebug's text, so the user sees
            // the generic server string plus whatever forDebug returns.
            exception is ApiException -> UserError(
                resourceProvider.getString(R.string.errorTitle_default),
                resourceProvider.getString(R.string.errorMessage_server) + forDebug("${exception.message} ${exception.responseCode}"),
            )

            exception is DataStorageException -> UserError(
                resourceProvider.getString(R.string.errorTitle_default),
                resourceProvider.getString(R.string.errorMessage_dataStorage),
            )

            else -> UserError(
                resourceProvider.getString(R.string.errorTitle_default),
                resourceProvider.getString(R.string.errorMessage_unknown) +
                        forDebug(
                            "$exception ${exception.cause ?: ""}",
                        ),
            )
        }
    }

    private fun getLocalizedMessage(exception: LocalizedException): String {
        // Zero is not a valid Android resource id, so it marks an exception without a string
        // resource; then its own message is used, or an empty string if that is null.
        return if (exception.messageRes != 0) {
            resourceProvider.getString(exception.messageRes)
        } else {
            exception.message.orEmpty()
        }
    }

    // Debug details are currently never shown to the user.
    private fun forDebug(string: String): String {
        return ""
    }
}
