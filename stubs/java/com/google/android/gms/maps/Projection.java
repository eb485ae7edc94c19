// Stand-in for the Google Maps SDK: screen px <-> LatLng for one camera position, a Web Mercator
// world of 256dp * 2^zoom px with the camera target at the center of the padded map view.
// A snapshot: later camera moves do not change it.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private static final double MAX_LATITUDE = 85.05112878;

    private final double targetX;
    private final double targetY;
    private final double worldPx;
    private final double centerX;
    private final double centerY;
    private final int width;
    private final int height;

    Projection(LatLng target, float zoom, float density, int width, int height,
               int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.targetX = worldX(target.longitude);
        this.targetY = worldY(target.latitude);
        this.worldPx = 256.0 * density * Math.pow(2, zoom);
        this.centerX = paddingLeft + (width - paddingLeft - paddingRight) / 2.0;
        this.centerY = paddingTop + (height - paddingTop - paddingBottom) / 2.0;
        this.width = width;
        this.height = height;
    }

    public LatLng fromScreenLocation(Point point) {
        return fromScreen(point.x, point.y);
    }

    public Point toScreenLocation(LatLng location) {
        double dx = worldX(location.longitude) - targetX;
        dx -= Math.floor(dx + 0.5); // the nearest copy of the world
        double dy = worldY(location.latitude) - targetY;
        return new Point((int) Math.round(centerX + dx * worldPx), (int) Math.round(centerY + dy * worldPx));
    }

    public VisibleRegion getVisibleRegion() {
        LatLng farRight = fromScreen(width, 0);
        LatLng nearLeft = fromScreen(0, height);
        if (width / worldPx >= 1.0) {
            return new VisibleRegion(new LatLngBounds(new LatLng(nearLeft.latitude, -180), new LatLng(farRight.latitude, 180)));
        }
        return new VisibleRegion(new LatLngBounds(nearLeft, farRight));
    }

    LatLng fromScreen(double x, double y) {
        return toLatLng(targetX + (x - centerX) / worldPx, targetY + (y - centerY) / worldPx);
    }

    /** World x in [0, 1) from west to east. */
    static double worldX(double longitude) {
        return longitude / 360.0 + 0.5;
    }

    /** World y in [0, 1] from north to south. */
    static double worldY(double latitude) {
        double lat = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude)));
        return 0.5 - Math.log(Math.tan(Math.PI / 4 + lat / 2)) / (2 * Math.PI);
    }

    static LatLng toLatLng(double x, double y) {
        double clampedY = Math.max(0.0, Math.min(1.0, y));
        double lat = Math.toDegrees(2 * Math.atan(Math.exp((0.5 - clampedY) * 2 * Math.PI)) - Math.PI / 2);
        return new LatLng(lat, (x - 0.5) * 360.0);
    }
}
