// Stand-in for the map service's marker icons: an icon is the resource it was made from.
package com.google.android.gms.maps.model;

public class b {
    public static class Icon {
        public final int resourceId;

        Icon(int resourceId) {
            this.resourceId = resourceId;
        }
    }

    public static Icon a(int resourceId) {
        return new Icon(resourceId);
    }
}
