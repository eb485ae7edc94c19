// Stand-in for the Google Maps SDK: a marker on a GoogleMap. Every change is reported to the map
// (redraw, one info window at a time, removal).
package com.google.android.gms.maps.model;

import java.util.function.Consumer;

public final class Marker {
    private final Consumer<Marker> onChange;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private Object tag;
    private boolean visible = true;
    private boolean infoWindowShown;
    private boolean removed;

    /** Stand-in only: made by GoogleMap.addMarker, which passes its change handler. */
    public Marker(MarkerOptions options, Consumer<Marker> onChange) {
        this.onChange = onChange;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon() != null ? options.getIcon() : BitmapDescriptorFactory.defaultMarker();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        onChange.accept(this);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        onChange.accept(this);
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
        onChange.accept(this);
    }

    /** Stand-in only: the image the map draws. */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon != null ? icon : BitmapDescriptorFactory.defaultMarker();
        onChange.accept(this);
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        onChange.accept(this);
    }

    /** As the SDK's default info window: shown only for a marker with a title. */
    public void showInfoWindow() {
        if (title == null) {
            return;
        }
        infoWindowShown = true;
        onChange.accept(this);
    }

    public void hideInfoWindow() {
        if (infoWindowShown) {
            infoWindowShown = false;
            onChange.accept(this);
        }
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        removed = true;
        infoWindowShown = false;
        onChange.accept(this);
    }

    /** Stand-in only: true once remove() was called or the map was cleared. */
    public boolean isRemoved() {
        return removed;
    }
}
