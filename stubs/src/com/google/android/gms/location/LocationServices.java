// Stand-in for the location service (a device): fixes come from Android's LocationManager (GPS).
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public class LocationServices {
    public static final GoogleApiClient.Api API = new GoogleApiClient.Api();

    public static class FusedLocationApi {
        public static void requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                LocationListener listener) {
            // Only the interval is passed on; fastest interval and priority are ignored, where the
            // fused provider uses them.
            locationManager(client).requestLocationUpdates(LocationManager.GPS_PROVIDER, request.interval, 0F,
                    listener, Looper.getMainLooper());
        }

        public static void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            locationManager(client).removeUpdates(listener);
        }

        private static LocationManager locationManager(GoogleApiClient client) {
            return (LocationManager) client.context.getSystemService(Context.LOCATION_SERVICE);
        }
    }
}
