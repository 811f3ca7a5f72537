/*
 * Checks MapsActivity's behaviour through the Launch helpers against a StubApiServer built with
 * each test instance, on its own free port, and stopped after every test. The asserts read what
 * the activity leaves behind: its "_GOFINDER_" preferences, the stub map's markers and camera,
 * which of the two buttons is visible, and the latest toast. The expected marker strings follow
 * the markers format of title|snippet|lat,lon and the places the stub server and geocoder read
 * from stub-places.txt, so changing that data changes these strings.
 */
package com.ixnora.gofinder;

import static com.ixnora.gofinder.Launch.awaitLoad;
import static com.ixnora.gofinder.Launch.fix;
import static com.ixnora.gofinder.Launch.map;
import static com.ixnora.gofinder.Launch.markers;
import static com.ixnora.gofinder.Launch.start;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import stubs.ShadowPlaceGeocoder;
import stubs.StubApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlaceGeocoder.class)
public class MapsActivityTest {
    /**
     * Drivers found around -6.2000,106.8200, nearest first by the server's flat-earth distance:
     * about 0.16 km, 0.37 km and 1.42 km. Each is titled with its "lat,lon" text and has no
     * snippet.
     */
    private static final String DRIVERS_NEAR_MELATI = "[-6.2010,106.8210|null|-6.201,106.821, "
            + "-6.1985,106.8230|null|-6.1985,106.823, -6.2100,106.8120|null|-6.21,106.812]";
    /**
     * Around -6.3,106.9: first the untitled marker of the tapped or found point, kept through the
     * load, then two drivers at about 0.26 km and 0.30 km.
     */
    private static final String KENANGA_AND_ITS_DRIVERS = "[null|null|-6.3,106.9, "
            + "-6.3012,106.9020|null|-6.3012,106.902, -6.2990,106.8975|null|-6.299,106.8975]";

    /**
     * JUnit makes a new test instance for each test method, so every test gets a fresh server, and
     * baseUrl follows its port.
     */
    private final StubApiServer server = new StubApiServer();
    private final String baseUrl = "http://127.0.0.1:" + server.port();

    /**
     * Field initializers run inside this constructor, so it has to declare the IOException that
     * StubApiServer's constructor throws.
     */
    public MapsActivityTest() throws Exception {
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * null when the key was never stored.
     */
    private static String pref(MapsActivity activity, String key) {
        return activity.getSharedPreferences("_GOFINDER_", Context.MODE_PRIVATE).getString(key, null);
    }

    @Test
    public void startsInDriverModeAndAsksForLocation() {
        MapsActivity activity = start(baseUrl, false);

        assertTrue(activity.driverMode);
        // The stored url ends in "location=" with nothing after it, so the start's load asks with
        // no location yet.
        assertEquals(baseUrl + "/gojek/drivers/vehicle_type/bike/nearby?location=", pref(activity, "url"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fab_gf).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fab_gr).getVisibility());
        // Without the permission the activity asks for it with code 99, the code that
        // permissionAnswerIsActedOn answers with.
        assertEquals(99, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void permissionAnswerIsActedOn() {
        MapsActivity activity = start(baseUrl, false);
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};

        // The user's answer is delivered by calling the callback directly; Robolectric shows no
        // permission dialog.
        activity.onRequestPermissionsResult(99, permissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("permission denied", ShadowToast.getTextOfLatestToast());
        assertNull(activity.googleApiClient);
        assertFalse(map(activity).myLocation);

        // The grant is recorded first, so that a check the activity makes while handling the
        // granted answer sees the permission held.
        shadowOf(activity.getApplication()).grantPermissions(permissions);
        activity.onRequestPermissionsResult(99, permissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertNotNull(activity.googleApiClient);
        assertTrue(map(activity).myLocation);
    }

    @Test
    public void firstFixCentresTheMapAndLoadsNearbyDrivers() {
        MapsActivity activity = start(baseUrl, true);
        fix(activity, -6.2000, 106.8200);

        assertEquals(-6.2000, map(activity).target.latitude, 1e-9);
        assertEquals(106.8200, map(activity).target.longitude, 1e-9);
        assertEquals(15F, map(activity).zoom, 0F);
        // The stored latitude is Double's text for the fix, "-6.2", not the "-6.2000" that was
        // passed in.
        assertEquals("-6.2", pref(activity, "lat"));
        assertEquals(DRIVERS_NEAR_MELATI, markers(activity));

        // Updates stop after the first fix: a later one, past the 1 s interval, moves nothing.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        fix(activity, -6.3000, 106.9000);
        assertEquals(-6.2000, map(activity).target.latitude, 1e-9);
        assertEquals(DRIVERS_NEAR_MELATI, markers(activity));
    }

    @Test
    public void foodAndRideButtonsSwitchBetweenMerchantsAndDrivers() {
        MapsActivity activity = start(baseUrl, true);
        fix(activity, -6.2000, 106.8200);

        // The click only starts the merchant load; awaitLoad is needed before any assert on its
        // result.
        activity.findViewById(R.id.fab_gf).performClick();
        awaitLoad(activity);
        assertFalse(activity.driverMode);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fab_gr).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fab_gf).getVisibility());
        // Merchant markers are titled with their name and carry the "lat,lon" text as snippet,
        // where driver markers carry it as title.
        assertEquals("[Warung Nasi Melati|-6.2005,106.8195|-6.2005,106.8195, "
                + "Bakso Kenari|-6.2040,106.8250|-6.204,106.825]", markers(activity));

        activity.findViewById(R.id.fab_gr).performClick();
        awaitLoad(activity);
        assertTrue(activity.driverMode);
        // An exact match shows the merchant markers were cleared, not kept alongside the drivers.
        assertEquals(DRIVERS_NEAR_MELATI, markers(activity));
    }

    @Test
    public void tapOnTheMapMarksThePointAndLoadsAroundIt() {
        MapsActivity activity = start(baseUrl, true);

        // Calling the stub's stored listener stands for a tap on the map; the point's marker is
        // already there before the load it starts has finished.
        map(activity).tapListener.onMapClick(new LatLng(-6.3000, 106.9000));
        assertEquals("[null|null|-6.3,106.9]", markers(activity));
        awaitLoad(activity);
        assertEquals("-6.3", pref(activity, "lat"));
        assertEquals(KENANGA_AND_ITS_DRIVERS, markers(activity));
    }

    @Test
    public void searchMarksTheFoundPlaceAndLoadsAroundIt() {
        MapsActivity activity = start(baseUrl, true);
        EditText field = activity.findViewById(R.id.editText);

        // An empty field marks nothing and saves no location, so no load is started.
        activity.onMapSearch(field);
        assertEquals("[]", markers(activity));
        assertNull(pref(activity, "lat"));

        field.setText("kenanga");
        // "kenanga" matches case-insensitively through ShadowPlaceGeocoder, which moves the camera
        // to the found place at -6.3.
        activity.onMapSearch(field);
        awaitLoad(activity);
        assertEquals(-6.3000, map(activity).target.latitude, 1e-9);
        assertEquals(KENANGA_AND_ITS_DRIVERS, markers(activity));
    }

    @Test
    public void loadErrorsToastAndCloseTheProgressDialog() {
        MapsActivity activity = start(baseUrl, false);
        Dialog progress = ReflectionHelpers.getField(activity, "progressDialog");
        // A saved location lets the ride button load around -6.2,106.82 without any fix.
        activity.getSharedPreferences("_GOFINDER_", Context.MODE_PRIVATE).edit()
                .putString("lat", "-6.2").putString("lon", "106.82").apply();

        // Driver mode reading the merchants' answer finds no "driverLatLong".
        activity.driverPath = activity.merchantPath;
        // performClick fires even though fab_gr is GONE in driver mode, and it starts a fresh
        // driver load.
        activity.findViewById(R.id.fab_gr).performClick();
        awaitLoad(activity);
        // The toast is "Error: " followed by the JSONException's message.
        assertEquals("Error: No value for driverLatLong", ShadowToast.getTextOfLatestToast());
        assertFalse(progress.isShowing());

        // With the server stopped the next request cannot connect; only the exception's class name
        // is checked in the toast text.
        server.stop();
        activity.findViewById(R.id.fab_gr).performClick();
        awaitLoad(activity);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ConnectException"));
        assertFalse(progress.isShowing());
    }

    @Test
    public void backAsksBeforeFinishing() {
        MapsActivity activity = start(baseUrl, false);

        // Back shows a confirmation dialog and does not finish the activity by itself.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Keluar Applikasi?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(activity.isFinishing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the positive button's handler posted before the finish is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
