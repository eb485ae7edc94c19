/*
 * Wraps a map Area as a cluster item whose title is the country name, whose snippet is the area
 * name and whose position is the area's coordinates. It also turns any MapMarker into Google Maps
 * MarkerOptions.
 */
package ch.beldenex.schnessen.presentation.view.data.map

import ch.beldenex.schnessen.model.data.map.Area

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

data class AreaMapMarker(
    val area: Area,
    private val icon: BitmapDescriptor = BitmapDescriptorFactory.defaultMarker(),
) : MapMarker(area.countryName.value, area.areaName.value, LatLng(area.areaLat, area.areaLng),icon)

fun MapMarker.mapToMarkerOptions(): MarkerOptions = MarkerOptions()
    .position(markerPosition)
    .title(markerTitle)
    .snippet(markerSnippet)
    .icon(markerIcon)
