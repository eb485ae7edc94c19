package ch.beldenex.schnessen.model.data.map

import ch.beldenex.schnessen.R

/**
 * Kinds of items an area is browsed by. The declaration order is the tab order and the ordinal is
 * stored in fragment arguments, so constants must not be reordered.
 */
enum class MapPinType {
    TEXT,
    IMAGES
}

/**
 * String resource of the title shown to the user for this type (the tab title).
 * No else branch: a new MapPinType will not compile until it is mapped here.
 */
fun MapPinType.getUserStringRes(): Int {
    return when (this) {
        MapPinType.TEXT -> R.string.mapPinType_text
        MapPinType.IMAGES -> R.string.mapPinType_images
    }
}
