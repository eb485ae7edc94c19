@file:JvmName("DialogConfirmationPluginKt")

package ch.beldenex.schnessen.presentation.view.plugin

/**
 * Bundle keys written by newInstance and read again in onCreateDialog.
 */
internal const val ARG_TITLE = "ARG_TITLE"

internal const val ARG_MESSAGE = "ARG_MESSAGE"

internal const val ARG_POSITIVE_BUTTON = "ARG_POSITIVE_BUTTON"

internal const val ARG_NEGATIVE_BUTTON = "ARG_NEGATIVE_BUTTON"
