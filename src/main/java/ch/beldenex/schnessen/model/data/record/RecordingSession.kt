/*
 * Serializable state of a recording run: its rounds, the active round index, and a saved item
 * position for each round, keyed by round index, so switching rounds brings back that round's own
 * position.
 */
package ch.beldenex.schnessen.model.data.record

import java.io.Serializable

data class RecordingSession(
    private val _rounds: List<Round> = emptyList(),
    var currentRoundIndex: Int = 0,
    var currentIndexes: MutableMap<Int, Int> = mutableMapOf()
) : Serializable {
    val rounds: List<Round> get() = _rounds
    val records: List<RecordingItem> get() = currentRound.items
    /**
     * Throws on an out-of-range round index; currentRecord returns null instead.
     */
    val currentRound: Round get() = rounds[currentRoundIndex]
    val currentRecord: RecordingItem?
        get() {
            return if (currentRoundIndex in rounds.indices && currentIndex in rounds[currentRoundIndex].items.indices) {
                rounds[currentRoundIndex].items[currentIndex]
            } else {
                null
            }
        }
    var currentIndex: Int
        get() {
            // A round with no saved position starts at 0.
            return currentIndexes[currentRoundIndex] ?: 0
        }
        set(value) {
            currentIndexes[currentRoundIndex] = value
        }

    companion object {
        const val NAME = "recordingSession2"
    }

}
