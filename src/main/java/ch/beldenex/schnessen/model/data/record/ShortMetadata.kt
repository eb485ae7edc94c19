/*
 * A localizable list of metadata elements, empty by default.
 */
package ch.beldenex.schnessen.model.data.record

import ch.beldenex.schnessen.model.data.common.LocalizableData

data class ShortMetadata(val elements: List<ShortMetadataElement> = emptyList()) :
    LocalizableData
