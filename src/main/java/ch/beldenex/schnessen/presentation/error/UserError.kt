package ch.beldenex.schnessen.presentation.error

import java.io.Serializable

/**
 * Describes how an error should be displayed to the user.
 */
class UserError(
    val title: String,
    val message: String,
) : Serializable
