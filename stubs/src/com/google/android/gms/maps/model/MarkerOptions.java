// Stand-in for the map service's MarkerOptions.
package com.google.android.gms.maps.model;

/**
 * A null position is kept here, unlike the map service, whose position() throws.
 */
public class MarkerOptions {
    public LatLng position;
    public String title;
    public String snippet;
    public BitmapDescriptorFactory.BitmapDescriptor icon;
    public boolean draggable;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptorFactory.BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }
}
