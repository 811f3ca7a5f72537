/*
 * Shows nearby drivers or merchants as map markers, fetched as a JSON array around a chosen point.
 * A first location fix, a map tap or a geocoded search stores that point as "lat" and "lon" in the
 * "_GOFINDER_" preferences, then calls loadNearbyPlaces(), which appends them to the stored "url".
 * The two floating buttons switch modes; each switch sets driverMode and "url" together, since the
 * URL picks the endpoint while driverMode picks which JSON fields the parser reads. Interstitial
 * ads can stand in front of the merchant switch and the exit, and their close callbacks finish
 * those actions.
 */
package com.ixnora.gofinder;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapsActivity extends FragmentActivity implements View.OnClickListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener, GoogleMap.OnMapClickListener, OnMapReadyCallback {
    /**
     * Assigned in onMapReady(); the click, search and response handlers call it without a null
     * check, so they rely on the map being ready.
     */
    private GoogleMap map;

    private static String TAG = MapsActivity.class.getSimpleName();

    /**
     * Overwritten for every parsed item, so after a response these hold the last marker's
     * position.
     */
    public Double latitude;

    public Double longitude;

    GoogleApiClient googleApiClient;

    Location currentLocation;

    /**
     * Only the most recently added response marker; earlier ones stay on the map until
     * map.clear().
     */
    Marker driverMarker;

    LocationRequest locationRequest;

    SharedPreferences prefs;

    /**
     * True reads "driverLatLong" from each item; false reads "name", "address", "phone" and
     * "latLong". Checked when the reply arrives, not when the request is sent.
     */
    public boolean driverMode;

    private FloatingActionButton rideButton;
    private FloatingActionButton foodButton;

    private String resultText;

    /**
     * Joined as baseUrl + apiPath + driverPath or merchantPath; both paths end in "location=", so
     * loadNearbyPlaces() appends "lat,lon" directly, e.g. merchantPath with "-6.2" and "106.8"
     * ends in "location=-6.2,106.8".
     */
    public String baseUrl = "https://api.gojekapi.com";
    public String apiPath = "/gojek/";
    public String driverPath = "drivers/vehicle_type/bike/nearby?location=";
    public String merchantPath = "merchant/find?limit=20&location=";

    /**
     * Created at the end of onCreate(); showProgress() and hideProgress() dereference it on every
     * load.
     */
    private ProgressDialog progressDialog;

    private InterstitialAd driverAd;
    private InterstitialAd exitAd;

    /**
     * Does the same switch to merchant mode as the onAdClosed() callback in createDriverAd. When
     * the driverAd branch runs instead, that callback does the switch, so keep both bodies alike.
     */
    private void showMerchants(){
        // A loaded ad defers the switch to its onAdClosed(); otherwise the switch runs at once.
        if (driverAd != null && driverAd.isLoaded()) {
            driverAd.show();
        } else {
            map.clear();

            // Set before loading so a reply parsed after the switch uses the merchant fields.
            driverMode = false;
            showRideButton();

            prefs = getSharedPreferences("_GOFINDER_", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // Must be stored before loadNearbyPlaces(), which reads "url" back from preferences
            // rather than taking it as an argument.
            editor.putString("url", baseUrl + apiPath + merchantPath);
            editor.apply();

            loadNearbyPlaces();
        }
    }

    /**
     * The activity finishes either here or in the exitAd listener, whose onAdClosed() calls
     * finish().
     */
    private void exitApp(){
        if (exitAd != null && exitAd.isLoaded()) {
            exitAd.show();
        } else {
            finish();
        }
    }

    /**
     * Needs driverAd from createDriverAd(); onCreate() creates both ads before loading them.
     */
    private void loadDriverAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        driverAd.loadAd(adRequest);
    }

    private void loadExitAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        exitAd.loadAd(adRequest);
    }

    private InterstitialAd createDriverAd(){
        final InterstitialAd ad = new InterstitialAd(this);
        ad.setAdUnitId(getString(R.string.ad_id_interstitial));
        // onAdLoaded() and onAdFailedToLoad(int) both re-enable foodButton, while onAdClosed()
        // performs the switch to merchant mode.
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                foodButton.setEnabled(true);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                foodButton.setEnabled(true);
            }

            @Override
            public void onAdClosed() {
                map.clear();

                driverMode = false;
                showRideButton();

                prefs = getSharedPreferences("_GOFINDER_", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("url", baseUrl + apiPath + merchantPath);
                editor.apply();

                loadNearbyPlaces();
            }
        });
        return ad;
    }

    private InterstitialAd createExitAd(){
        final InterstitialAd ad = new InterstitialAd(this);
        ad.setAdUnitId(getString(R.string.ad_id_interstitial_2));
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() { }

            @Override
            public void onAdFailedToLoad(int errorCode) { }

            @Override
            public void onAdClosed() {
                finish();
            }
        });
        return ad;
    }

    private void loadNearbyPlaces(){
        prefs = getSharedPreferences("_GOFINDER_", Context.MODE_PRIVATE);

        // Coordinates come from whichever of a location fix, a map tap or a search wrote last;
        // preferences persist, so a value from an earlier run can be used before any of these
        // happen.
        String params = prefs.getString("lat", "") +","+ prefs.getString("lon", "");

        // The fallback driver URL applies only when "url" was never stored; onCreate() stores it
        // before any load.
        String url = prefs.getString("url", baseUrl + apiPath + driverPath) + params;

        showProgress();

        // Volley delivers both listeners on the main thread, so they may touch the map and views
        // directly.
        JsonArrayRequest jsonReq = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.d(TAG, response.toString());
                try {
                    resultText = "";
                    // Markers are only added here; the callers that change the point or mode clear
                    // the map first.
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject obj = (JSONObject) response.get(i);

                        if(driverMode){

                            String latLong = obj.getString("driverLatLong");

                            // Expects "lat,lon" text, e.g. "-6.21,106.84" gives latitude -6.21 and
                            // longitude 106.84.
                            String[] driverCoordinat = latLong.split(",");
                            String driverLat = driverCoordinat[0];
                            String driverLong = driverCoordinat[1];

                            latitude = Double.valueOf(driverLat);
                            longitude = Double.valueOf(driverLong);

                            //Create a new marker
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(new LatLng(latitude, longitude));
                            // The title shows the coordinate text as received, not the parsed
                            // doubles.
                            markerOptions.title(driverLat +","+ driverLong);
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.go));

                            //Add the marker to the display map
                            driverMarker = map.addMarker(markerOptions);

                        } else {
                            // getString() throws JSONException for a missing key, which ends the
                            // loop: markers added so far stay, and the catch shows a toast.
                            String name = obj.getString("name");
                            final String address = obj.getString("address");
                            final String phone = obj.getString("phone");

                            String latLong = obj.getString("latLong");

                            String[] driverCoordinat = latLong.split(",");
                            String driverLat = driverCoordinat[0];
                            String driverLong = driverCoordinat[1];

                            latitude = Double.valueOf(driverLat);
                            longitude = Double.valueOf(driverLong);

                            //Create a new marker
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(new LatLng(latitude, longitude));
                            // Merchant markers show the name as title and the raw coordinates as
                            // snippet.
                            markerOptions.title(name);
                            markerOptions.snippet(driverLat +","+ driverLong);
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.gofood));

                            //Add the marker to the display map
                            driverMarker = map.addMarker(markerOptions);
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),
                            "Error: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }

                // Outside the try, so the dialog closes after a parse failure as well as after
                // success.
                hideProgress();
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                // The failure path must also dismiss the dialog, since it was shown as not
                // cancelable.
                Toast.makeText(getApplicationContext(),
                        error.getMessage(), Toast.LENGTH_SHORT).show();

                hideProgress();
            }
        });

        // Queued on the application's shared queue; the reply comes back later through the
        // listeners above.
        CurrentApp.getInstance().addToRequestQueue(jsonReq);
    }

    private void showProgress(){
        // Guarded so repeated loads do not show it twice; loads can overlap, and the first reply
        // to arrive dismisses it.
        if(!progressDialog.isShowing())
            progressDialog.show();
    }

    private void hideProgress(){
        if(progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onLocationChanged(Location location) {
        // A new fix replaces everything on the map, including any tapped or searched marker.
        map.clear();

        currentLocation = location;

        //Remove the previous marker
        if(driverMarker != null)
            driverMarker.remove();

        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

        //Save current location
        prefs = getSharedPreferences("_GOFINDER_", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Stored as decimal strings so loadNearbyPlaces() can join them with a comma unchanged.
        editor.putString("lat", String.valueOf(location.getLatitude()));
        editor.putString("lon", String.valueOf(location.getLongitude()));
        editor.apply();

        //move map camera
        map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        map.animateCamera(CameraUpdateFactory.zoomTo(15.0F));

        loadNearbyPlaces();

        //stop location updates
        if (googleApiClient != null) {
            // Removing updates here means later movement does not reload the markers unless
            // updates are requested again in onConnected().
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Runs after buildGoogleApiClient() connects; both intervals are 1000 ms, but
        // onLocationChanged() stops updates after handling a fix.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(1000L);
        locationRequest.setFastestInterval(1000L);
        locationRequest.setPriority(102);

        // Checked again because requesting location updates needs the permission at call time.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest,
                    this);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // This activity is its own click listener, so a tap routes to onMapClick().
        map.setOnMapClickListener(this);

        map.getUiSettings().setZoomControlsEnabled(false);

        // Below API 23 the permission is granted at install, so the client is built without a
        // runtime check.
        if (Build.VERSION.SDK_INT >= 23) {
            //Location Permission already granted
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                buildGoogleApiClient();
                map.setMyLocationEnabled(true);
            }
        } else {
            buildGoogleApiClient();
            map.setMyLocationEnabled(true);
        }

        // Runs even without permission, using any coordinates already stored in preferences.
        loadNearbyPlaces();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap sets a new search center, so old markers are cleared and a plain marker shows the
        // tapped point.
        map.clear();

        map.addMarker(new MarkerOptions()
                .position(latLng)
                .draggable(false));

        prefs = getSharedPreferences("_GOFINDER_", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("lat", String.valueOf(latLng.latitude));
        editor.putString("lon", String.valueOf(latLng.longitude));
        editor.apply();

        loadNearbyPlaces();
    }

    protected synchronized void buildGoogleApiClient() {
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        // connect() is asynchronous; onConnected() then requests location updates.
        googleApiClient.connect();
    }

    /**
     * Returns true only when the permission is already granted; otherwise it starts a request
     * whose answer arrives later in onRequestPermissionsResult() with code 99.
     */
    public boolean checkLocationPermission(){

        boolean result = false;

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {


            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {


                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        99);

            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        99);
            }

        } else {
            result = true;
        }

        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // 99 must match the request code used in checkLocationPermission().
            case 99: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                        // Skips building when onMapReady() already made a client, so only one
                        // connection requests updates.
                        if (googleApiClient == null) {
                            buildGoogleApiClient();
                        }
                        map.setMyLocationEnabled(true);
                    }
                } else {
                    Toast.makeText(this, "permission denied", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    /**
     * Exactly one of the two buttons is visible: in driver mode the food button is shown to switch
     * to merchants, and showRideButton() does the reverse.
     */
    public void showFoodButton(){
        rideButton.setVisibility(View.GONE);
        foodButton.setVisibility(View.VISIBLE);
    }

    public void showRideButton(){
        foodButton.setVisibility(View.GONE);
        rideButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back action with a confirmation; only the positive button exits,
        // and cancelling keeps the activity open.
        new AlertDialog.Builder(MapsActivity.this)
                .setCancelable(true)
                .setTitle("GoFinder")
                .setMessage("Keluar Applikasi?")
                .setPositiveButton(R.string.okeh, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        exitApp();
                    }
                }).create().show();
    }

    @Override
    public void onClick(View v) {
        // Switching to drivers mirrors showMerchants() without an ad: flag, button, stored "url",
        // then a reload.
        if(v == rideButton){
            map.clear();

            driverMode = true;
            showFoodButton();

            prefs = getSharedPreferences("_GOFINDER_", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("url", baseUrl + apiPath + driverPath);
            editor.apply();

            loadNearbyPlaces();
        }

        if(v == foodButton){
            showMerchants();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);

        driverAd = createDriverAd();
        exitAd = createExitAd();
        loadDriverAd();
        loadExitAd();

        // Start in driver mode, with the flag and the stored "url" set together.
        driverMode = true;

        prefs = getSharedPreferences("_GOFINDER_", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("url", baseUrl + apiPath + driverPath);
        editor.apply();

        //initialize Floating Action Buttons
        rideButton = findViewById(R.id.fab_gr);
        foodButton = findViewById(R.id.fab_gf);

        rideButton.setOnClickListener(this);
        foodButton.setOnClickListener(this);

        //check location permission for API 23+
        if(Build.VERSION.SDK_INT>=23) {
            // The request answer arrives later; map setup continues without waiting for it.
            checkLocationPermission();
        }

        //initialize map
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(this);

        // Must exist before any load, because loadNearbyPlaces() calls showProgress().
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Mencari Driver...");
        progressDialog.setCancelable(false);
    }

    public void onMapSearch(View view) {
        EditText locationSearch = findViewById(R.id.editText);
        String location = locationSearch.getText().toString();
        // Stays null if the geocoder throws, which the check below treats like no match.
        List<Address> addressList = null;

        // An empty field does nothing; otherwise only the first geocoder match is used.
        if (location != null && !location.equals("")) {
            Geocoder geocoder = new Geocoder(this);
            try {
                addressList = geocoder.getFromLocationName(location, 1);

            } catch (IOException e) {
                e.printStackTrace();
            }
            if (addressList == null || addressList.isEmpty()) {
                return;
            }
            Address address = addressList.get(0);
            LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());
            // Like a map tap, a search clears old markers and stores the found point before
            // reloading.
            map.clear();
            map.addMarker(new MarkerOptions().position(latLng));

            //Save current location
            prefs = getSharedPreferences("_GOFINDER_", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("lat", String.valueOf(latLng.latitude));
            editor.putString("lon", String.valueOf(latLng.longitude));
            editor.apply();

            loadNearbyPlaces();
            // The camera moves after the request is queued; the markers arrive later through the
            // response listener.
            map.animateCamera(CameraUpdateFactory.newLatLng(latLng));
        }
    }
}
