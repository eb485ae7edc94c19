/*
 * A named, serializable group of recording items that forms one round.
 */
package ch.beldenex.schnessen.model.data.record

import java.io.Serializable

data class Round(var items: List<RecordingItem>, var name: String) : Serializable
