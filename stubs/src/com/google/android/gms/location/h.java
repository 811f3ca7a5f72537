// Stand-in for the location service (a device): fixes come from Android's LocationManager (GPS).
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.c;

public class h {
    public static final c.Api a = new c.Api();

    public static class b {
        public static void a(c client, LocationRequest request, f listener) {
            locationManager(client).requestLocationUpdates(LocationManager.GPS_PROVIDER, request.interval, 0F,
                    listener, Looper.getMainLooper());
        }

        public static void b(c client, f listener) {
            locationManager(client).removeUpdates(listener);
        }

        private static LocationManager locationManager(c client) {
            return (LocationManager) client.context.getSystemService(Context.LOCATION_SERVICE);
        }
    }
}
