/*
 * Marks a survey position with an empty title and snippet and the default icon.
 */
package ch.beldenex.schnessen.presentation.view.data.map

import com.google.android.gms.maps.model.LatLng

class SurveyPositionMarker(
    position: LatLng,
): MapMarker(
    markerPosition = position,
)
