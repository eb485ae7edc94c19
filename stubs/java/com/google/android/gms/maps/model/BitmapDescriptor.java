// Stand-in for the Google Maps SDK: a marker image. It keeps the Bitmap; the default marker has
// none and is drawn as a plain dot.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Stand-in only: the image, or null for the default marker. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
