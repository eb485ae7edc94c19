package ch.beldenex.schnessen.model.data.common

import android.text.TextUtils
import com.google.android.gms.maps.model.LatLng
import java.io.Serializable

/**
 * Class which stores a location (names and latitude and longitude coordinates of the user location and of the area).
 *
 * @constructor
 *   Main constructor
 *
 * @param userCountryName
 *   Name of the country of the user location
 * @param userAreaName
 *   Name of the area of the user location
 * @param countryName
 *   Name of the country of the area
 * @param areaName
 *   Name of the area
 * @param userLat
 *   Value for the latitude of the user location
 * @param userLng
 *   Value for the longitude of the user location
 * @param areaLat
 *   Value for the latitude of the area location
 * @param areaLng
 *   Value for the longitude of the area location
 */
data class Location(
  private val userCountryName: String = "",
  private val userAreaName: String = "",
  val countryName: String = "",
  val areaName: String = "",
  val userLat: Double = 0.0,
  val userLng: Double = 0.0,
  val areaLat: Double = 0.0,
  val areaLng: Double = 0.0
) : Serializable, LocalizableData {

  val fullName: String get() {
    // The user names are used if either one is non-empty; the area names are used only when both
    // are empty. An empty part still keeps the comma: userAreaName "A" alone gives "A, ".
    return if (TextUtils.isEmpty(this.userAreaName) && TextUtils.isEmpty(this.userCountryName)) {
      "${this.areaName}, ${this.countryName}"
    } else {
      "${this.userAreaName}, ${this.userCountryName}"
    }
  }

  /**
   * A new LatLng is built on each read. Unset coordinates default to 0.0 and give LatLng(0.0,
   * 0.0).
   */
  val userLatLng: LatLng
    get() = LatLng(this.userLat, this.userLng)
  val areaLatLng: LatLng
    get() = LatLng(this.areaLat, this.areaLng)
}
