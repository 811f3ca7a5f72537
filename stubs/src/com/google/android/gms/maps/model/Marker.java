// Stand-in for the map service's marker: on its map's list until remove() takes it off.
package com.google.android.gms.maps.model;

import java.util.List;

public class Marker {
    public final MarkerOptions options;
    private final List<Marker> map;

    public Marker(List<Marker> map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public void remove() {
        map.remove(this);
    }
}
