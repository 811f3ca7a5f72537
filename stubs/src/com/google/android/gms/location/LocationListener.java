// Stand-in for the location service's listener: Android's LocationListener, whose fixes reach
// onLocationChanged.
package com.google.android.gms.location;

public interface LocationListener extends android.location.LocationListener {
}
