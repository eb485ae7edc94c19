/*
 * One localizable question paired with its answer; both default to a LocalizableString built with
 * no arguments.
 */
package ch.beldenex.schnessen.model.data.record

import ch.beldenex.schnessen.model.data.common.LocalizableData
import ch.beldenex.schnessen.model.data.common.LocalizableString

data class ShortMetadataElement(
    val questionText: LocalizableString = LocalizableString(),
    val answerText: LocalizableString = LocalizableString()
) : LocalizableData
