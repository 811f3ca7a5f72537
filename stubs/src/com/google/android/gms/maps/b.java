// Stand-in for the map service's camera updates: a target or a zoom.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class b {
    public static class Update {
        final LatLng target;
        final Float zoom;

        Update(LatLng target, Float zoom) {
            this.target = target;
            this.zoom = zoom;
        }
    }

    public static Update a(LatLng target) {
        return new Update(target, null);
    }

    public static Update a(float zoom) {
        return new Update(null, zoom);
    }
}
