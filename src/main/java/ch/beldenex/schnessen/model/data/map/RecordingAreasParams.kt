package ch.beldenex.schnessen.model.data.map

/**
 * State shared by the screens of one RecordingAreasComponent.
 */
class RecordingAreasParams {
    /**
     * Pin type currently selected; null until one is requested.
     */
    var mapPinType: MapPinType? = null
}
