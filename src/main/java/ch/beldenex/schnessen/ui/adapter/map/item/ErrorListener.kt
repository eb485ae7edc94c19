package ch.beldenex.schnessen.ui.adapter.map.item

import ch.beldenex.schnessen.presentation.error.UserError

/**
 * Receives playback failures already turned into a user-facing title and message.
 */
interface ErrorListener {
    fun onPlayError(error: UserError)
}
