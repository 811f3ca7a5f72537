/*
 * Drives MapsActivity from outside the way a device would, then reads back what it shows; run uses
 * these helpers and so does MapsActivityTest. The calls go in one order: start builds the activity
 * against a base URL, fix feeds it a GPS fix, and each of them ends in awaitLoad. awaitLoad pumps
 * the main looper until the activity's progress dialog closes. The markers and camera read
 * afterwards are public fields of the stub GoogleMap held by the fragment with id map, so they
 * hold only what the activity put there.
 */
package com.ixnora.gofinder;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import stubs.ShadowPlaceGeocoder;
import stubs.StubApiServer;

/**
 * The app's start in its host, Robolectric: the stub API server, the location permission granted,
 * MapsActivity pointed at the server, one GPS fix from -Dlat and -Dlon, then what the screen holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlaceGeocoder.class)
public class Launch {
    @Test
    public void run() throws Exception {
        StubApiServer server = new StubApiServer();
        // Passing true grants fine location before the activity is built, so the start does not
        // stop at a permission request.
        MapsActivity activity = start("http://127.0.0.1:" + server.port(), true);
        // Without -Dlat and -Dlon the fix lands at -6.2000, 106.8200; an unreadable value throws
        // NumberFormatException before any fix is sent.
        fix(activity, Double.parseDouble(System.getProperty("lat", "-6.2000")),
                Double.parseDouble(System.getProperty("lon", "106.8200")));
        // The server stops only after fix has waited out the load it started, so that load was
        // answered; the printing below reads in-memory map state, not the server.
        server.stop();
        GoogleMap map = map(activity);
        System.out.println("markers (title|snippet|lat,lon): " + markers(activity));
        System.out.println("camera: " + map.target.latitude + "," + map.target.longitude + " zoom " + map.zoom);
        // Only fab_gr is checked, so any state other than VISIBLE is reported as the food button.
        System.out.println("button showing: " + (activity.findViewById(R.id.fab_gr).getVisibility() == View.VISIBLE
                ? "ride (fab_gr)" : "food (fab_gf)"));
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** Launches MapsActivity as the app does, pointed at baseUrl, and waits for the start's load. */
    static MapsActivity start(String baseUrl, boolean allowLocation) {
        if (allowLocation) {
            // The grant must come before setup() runs the lifecycle; with allowLocation false the
            // activity asks for the permission instead (request code 99 in MapsActivityTest).
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class);
        // baseUrl is set on the instance before setup() calls onCreate, so even the load made
        // during start already uses this server; setting it after setup() would miss that first
        // load.
        controller.get().baseUrl = baseUrl;
        // setup() takes the activity through create, start, resume and visible before returning
        // it.
        MapsActivity activity = controller.setup().get();
        awaitLoad(activity);
        return activity;
    }

    /** Feeds one GPS fix through Android's LocationManager and waits for the load it starts. */
    static void fix(MapsActivity activity, double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        // Both clocks are stamped so the fix carries a current time in both time bases.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The stub FusedLocationApi registers the activity's listener on the GPS provider of this
        // same LocationManager, so this fix reaches onLocationChanged through Android's own
        // delivery.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        awaitLoad(activity);
    }

    /** Runs the main looper until the progress dialog of the loads in flight has closed. */
    static void awaitLoad(MapsActivity activity) {
        // Read by reflection from the private field, once: this relies on that field's name and on
        // the activity keeping one dialog object across loads.
        ProgressDialog progress = ReflectionHelpers.getField(activity, "progressDialog");
        // Wall-clock cap of 15 s; on timeout the method just returns, leaving the dialog open for
        // the caller's asserts to catch.
        long deadline = System.currentTimeMillis() + 15000;
        // Idling once first runs what the start already posted (map ready, client connect) even
        // when no dialog is showing, in which case the loop below never runs.
        shadowOf(Looper.getMainLooper()).idle();
        while (progress.isShowing() && System.currentTimeMillis() < deadline) {
            // Parking 10 ms lets the HTTP exchange on other threads move on, then idle() runs
            // whatever they posted back; a 40 ms answer takes about four rounds.
            LockSupport.parkNanos(10_000_000);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Each marker on the map as "title|snippet|lat,lon". */
    static String markers(MapsActivity activity) {
        List<String> markers = new ArrayList<>();
        for (Marker marker : map(activity).markers) {
            MarkerOptions options = marker.options;
            // A null title or snippet prints as "null", and the doubles print trimmed: a driver
            // titled "-6.2010,106.8210" with no snippet gives
            // "-6.2010,106.8210|null|-6.201,106.821".
            markers.add(options.title + "|" + options.snippet + "|" + options.position.latitude + "," + options.position.longitude);
        }
        // List.toString joins with ", " inside brackets; an empty map gives "[]".
        return markers.toString();
    }

    /**
     * Returns the stub map kept by the fragment with id map, the same object its getMapAsync hands
     * to the activity; a missing fragment fails with NullPointerException.
     */
    static GoogleMap map(MapsActivity activity) {
        return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).map;
    }
}
