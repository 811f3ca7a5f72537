// Stand-in for the map service's LatLng: latitude a, longitude b.
package com.google.android.gms.maps.model;

public class LatLng {
    public final double a;
    public final double b;

    public LatLng(double latitude, double longitude) {
        a = latitude;
        b = longitude;
    }
}
