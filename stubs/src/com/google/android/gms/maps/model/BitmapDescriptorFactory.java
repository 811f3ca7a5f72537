// Stand-in for the map service's marker icons: an icon is the resource it was made from.
package com.google.android.gms.maps.model;

public class BitmapDescriptorFactory {
    public static class BitmapDescriptor {
        public final int resourceId;

        BitmapDescriptor(int resourceId) {
            this.resourceId = resourceId;
        }
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
