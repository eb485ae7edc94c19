// Stand-in for the Google Maps SDK: called by SupportMapFragment.getMapAsync once the map exists.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
