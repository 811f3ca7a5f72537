// Stand-in for the location service's listener: a LocationListener whose fixes reach a().
package com.google.android.gms.location;

import android.location.Location;
import android.location.LocationListener;

public interface f extends LocationListener {
    void a(Location location);

    @Override
    default void onLocationChanged(Location location) {
        a(location);
    }
}
