// Stand-in for the map service's marker: on its map's list until a() removes it.
package com.google.android.gms.maps.model;

import java.util.List;

public class c {
    public final MarkerOptions options;
    private final List<c> map;

    public c(List<c> map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public void a() {
        map.remove(this);
    }
}
