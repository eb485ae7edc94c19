/*
 * Maps each recording type to its map pin type: IMAGE to IMAGES and TEXT to TEXT.
 */
@file:JvmName("RecordingTypeKt")

package ch.beldenex.schnessen.model.data.record

import ch.beldenex.schnessen.model.data.map.MapPinType

fun RecordingType.toMapType(): MapPinType {
    return when (this) {
        RecordingType.IMAGE -> MapPinType.IMAGES
        RecordingType.TEXT -> MapPinType.TEXT
    }
}
