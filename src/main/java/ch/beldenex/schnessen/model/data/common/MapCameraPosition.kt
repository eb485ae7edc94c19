package ch.beldenex.schnessen.model.data.common

import com.google.android.gms.maps.model.LatLng

/**
 * Class which stores a single camera position on the map.
 */
data class MapCameraPosition(
  /**
   * LatLng of the camera position
   */
  val latLng: LatLng,

  /**
   * Zoom value of the camera position
   */
  val zoom: Float
)
