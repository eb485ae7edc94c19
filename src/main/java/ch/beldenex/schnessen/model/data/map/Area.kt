package ch.beldenex.schnessen.model.data.map

import ch.beldenex.schnessen.model.data.common.LocalizableData
import ch.beldenex.schnessen.model.data.common.LocalizableString
import java.io.Serializable

/**
 * An area on the map with the number of recordings made there.
 *
 * Gson reads it through the LocalizableData adapters, which build it with the no-argument
 * constructor (every parameter has a default) and read each [LocalizableString] from the key of
 * its field name plus the language suffix, e.g. area_name and country_name. A key missing from
 * the JSON keeps the default. No static field may be added here: the adapters walk every declared
 * field.
 *
 * @param areaHash
 *   Server key of the area, used to load its items
 * @param areaName
 *   Name of the area
 * @param countryName
 *   Name of the country of the area
 * @param areaLat
 *   Latitude of the area
 * @param areaLng
 *   Longitude of the area
 * @param count
 *   Number of recordings in the area
 */
data class Area(
    val areaHash: String = "",
    val areaName: LocalizableString = LocalizableString(),
    val countryName: LocalizableString = LocalizableString(),
    val areaLat: Double = 0.0,
    val areaLng: Double = 0.0,
    val count: Int = 0
) : Serializable, LocalizableData
