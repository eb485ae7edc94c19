// Stand-in for the Google Maps SDK: the camera changes the app asks for.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    /**
     * A fixed ceiling for every zoom in this stub, whereas in the real SDK the maximum zoom
     * depends on the map type and the camera's location.
     */
    static final float MAX_ZOOM = 21f;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate((width, height, density) ->
                new CameraPosition(latLng, Math.max(0f, Math.min(MAX_ZOOM, zoom))));
    }

    /** Centers the bounds and zooms so they fit inside the map less padding px on each side. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate((width, height, density) -> {
            if (width <= 0 || height <= 0) {
                throw new IllegalStateException(
                        "Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0.");
            }
            double west = Projection.worldX(bounds.southwest.longitude);
            double east = Projection.worldX(bounds.northeast.longitude);
            if (east < west) {
                east += 1.0;
            }
            double north = Projection.worldY(bounds.northeast.latitude);
            double south = Projection.worldY(bounds.southwest.latitude);
            LatLng center = Projection.toLatLng((west + east) / 2, (north + south) / 2);

            double tile = 256.0 * density;
            double fitWidth = Math.max(1, width - 2 * padding);
            double fitHeight = Math.max(1, height - 2 * padding);
            double scale = Math.min(fitWidth / ((east - west) * tile), fitHeight / ((south - north) * tile));
            float zoom = (float) (Math.log(scale) / Math.log(2));
            if (Float.isNaN(zoom) || zoom > MAX_ZOOM) {
                zoom = MAX_ZOOM;
            }
            return new CameraPosition(center, Math.max(0f, zoom));
        });
    }
}
