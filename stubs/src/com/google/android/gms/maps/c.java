// Stand-in for the map service's map (a renderer): draws nothing, keeps its state to read back.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class c {
    public interface a {
        void a(LatLng point);
    }

    public static class Settings {
        public boolean enabled = true;

        public void a(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public final List<com.google.android.gms.maps.model.c> markers = new ArrayList<>();
    public final Settings settings = new Settings();
    public LatLng target;
    public float zoom;
    public boolean myLocation;
    public a tapListener;

    public void a() {
        markers.clear();
    }

    public com.google.android.gms.maps.model.c a(MarkerOptions options) {
        com.google.android.gms.maps.model.c marker = new com.google.android.gms.maps.model.c(markers, options);
        markers.add(marker);
        return marker;
    }

    public void a(a listener) {
        tapListener = listener;
    }

    public void a(boolean enabled) {
        myLocation = enabled;
    }

    public Settings b() {
        return settings;
    }

    public void a(b.Update update) {
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom != null) {
            zoom = update.zoom;
        }
    }

    public void b(b.Update update) {
        a(update);
    }
}
