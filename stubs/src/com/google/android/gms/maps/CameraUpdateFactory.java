// Stand-in for the map service's camera updates: a target or a zoom.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class CameraUpdateFactory {
    public static class CameraUpdate {
        final LatLng target;
        final Float zoom;

        CameraUpdate(LatLng target, Float zoom) {
            this.target = target;
            this.zoom = zoom;
        }
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(target, null);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom);
    }
}
