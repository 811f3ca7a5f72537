// Stand-in for the map service's map (a renderer): draws nothing, keeps its state to read back.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public static class UiSettings {
        public boolean zoomControlsEnabled = true;

        public void setZoomControlsEnabled(boolean enabled) {
            zoomControlsEnabled = enabled;
        }
    }

    public final List<Marker> markers = new ArrayList<>();
    public final UiSettings settings = new UiSettings();
    public LatLng target;
    public float zoom;
    public boolean myLocation;
    public OnMapClickListener tapListener;

    public void clear() {
        markers.clear();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        tapListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // No permission check here; the library's setMyLocationEnabled throws SecurityException
        // without location permission.
        myLocation = enabled;
    }

    public UiSettings getUiSettings() {
        return settings;
    }

    public void moveCamera(CameraUpdateFactory.CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom != null) {
            zoom = update.zoom;
        }
    }

    public void animateCamera(CameraUpdateFactory.CameraUpdate update) {
        // Moves at once; the library animates the camera over time.
        moveCamera(update);
    }
}
