// Stand-in for the Google Maps SDK: the map behind a SupportMapFragment. It keeps the markers, the
// camera, the padding and the listeners; its view (StandInMapView) draws the markers and turns a tap
// into an info-window click, a marker click or a map click at the tapped LatLng.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    /** Size of the default marker (a dot) and of an info window, in dp. */
    static final int DEFAULT_MARKER_DP = 24;
    static final int INFO_WINDOW_WIDTH_DP = 160;
    static final int INFO_WINDOW_HEIGHT_DP = 48;
    /** A tap this close (dp) to a marker's image still hits the marker. */
    static final int TOUCH_MARGIN_DP = 4;

    final StandInMapView view;
    private final float density;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f);
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnCameraIdleListener onCameraIdleListener;

    GoogleMap(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        view = new StandInMapView(context, this);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, this::onMarkerChanged);
        markers.add(marker);
        view.postInvalidate();
        return marker;
    }

    public void clear() {
        List<Marker> old = new ArrayList<>(markers);
        markers.clear();
        for (Marker marker : old) {
            marker.remove();
        }
        view.postInvalidate();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        int width = view.getWidth() - paddingLeft - paddingRight;
        int height = view.getHeight() - paddingTop - paddingBottom;
        camera = update.change.apply(width, height, density);
        view.postInvalidate();
        // As on a device, the idle callback comes after the move, from the main looper.
        handler.post(() -> {
            if (onCameraIdleListener != null) {
                onCameraIdleListener.onCameraIdle();
            }
        });
    }

    /** No animation here: the camera moves at once, like moveCamera. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Projection getProjection() {
        return new Projection(camera.target, camera.zoom, density, view.getWidth(), view.getHeight(),
                paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
        view.postInvalidate();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    /**
     * Kept only: info windows here are the SDK's default one, which shows the title and snippet and
     * is shown only for a marker with a title.
     */
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    }

    /** Stand-in only (for tests): the markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /**
     * Stand-in only (for tests): where the marker's info window is on the map view (px), or null
     * when it is not shown. A tap inside it is an info-window click.
     */
    public Rect getInfoWindowBounds(Marker marker) {
        if (!marker.isInfoWindowShown() || !marker.isVisible() || marker.isRemoved()) {
            return null;
        }
        Rect image = markerBounds(getProjection(), marker);
        int halfWidth = Math.round(INFO_WINDOW_WIDTH_DP * density / 2);
        int height = Math.round(INFO_WINDOW_HEIGHT_DP * density);
        return new Rect(image.centerX() - halfWidth, image.top - height, image.centerX() + halfWidth, image.top);
    }

    /** Where the marker's image is drawn: its bottom center sits on the marker's position. */
    Rect markerBounds(Projection projection, Marker marker) {
        android.graphics.Point point = projection.toScreenLocation(marker.getPosition());
        Bitmap bitmap = marker.getIcon().getBitmap();
        int width = bitmap != null ? bitmap.getWidth() : Math.round(DEFAULT_MARKER_DP * density);
        int height = bitmap != null ? bitmap.getHeight() : Math.round(DEFAULT_MARKER_DP * density);
        return new Rect(point.x - width / 2, point.y - height, point.x - width / 2 + width, point.y);
    }

    /** Visible markers from bottom to top (the order they were added). */
    List<Marker> drawOrder() {
        List<Marker> result = new ArrayList<>();
        for (Marker marker : markers) {
            if (marker.isVisible()) {
                result.add(marker);
            }
        }
        return result;
    }

    /** A tap at (x, y) px on the map view. */
    void tap(float x, float y) {
        int px = Math.round(x);
        int py = Math.round(y);
        List<Marker> order = drawOrder();
        for (int i = order.size() - 1; i >= 0; i--) {
            Marker marker = order.get(i);
            Rect window = getInfoWindowBounds(marker);
            if (window != null && window.contains(px, py)) {
                if (onInfoWindowClickListener != null) {
                    onInfoWindowClickListener.onInfoWindowClick(marker);
                }
                return;
            }
        }
        Projection projection = getProjection();
        int margin = Math.round(TOUCH_MARGIN_DP * density);
        for (int i = order.size() - 1; i >= 0; i--) {
            Marker marker = order.get(i);
            Rect image = markerBounds(projection, marker);
            image.inset(-margin, -margin);
            if (image.contains(px, py)) {
                boolean consumed = onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
                if (!consumed) {
                    marker.showInfoWindow();
                }
                return;
            }
        }
        for (Marker marker : new ArrayList<>(markers)) {
            marker.hideInfoWindow();
        }
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(projection.fromScreen(x, y));
        }
    }

    /** Called by a marker on each change: drops removed markers, keeps one info window open. */
    private void onMarkerChanged(Marker marker) {
        if (marker.isRemoved()) {
            markers.remove(marker);
        } else if (marker.isInfoWindowShown()) {
            for (Marker other : new ArrayList<>(markers)) {
                if (other != marker) {
                    other.hideInfoWindow();
                }
            }
        }
        view.postInvalidate();
    }
}
