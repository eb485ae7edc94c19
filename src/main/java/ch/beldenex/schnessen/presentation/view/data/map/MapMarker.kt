/*
 * Sealed base for the markers given to the clustering library. The ClusterItem getters return the
 * constructor values, and the title and snippet default to empty strings.
 */
package ch.beldenex.schnessen.presentation.view.data.map

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

sealed class MapMarker(
    val markerTitle: String = "",
    val markerSnippet: String = "",
    val markerPosition: LatLng,
    val markerIcon: BitmapDescriptor = BitmapDescriptorFactory.defaultMarker(),
) : ClusterItem {
    override fun getSnippet(): String = markerSnippet
    override fun getTitle(): String = markerTitle
    override fun getPosition(): LatLng = markerPosition
}
