/*
 * Holds the application instance in a static field and lazily creates one Volley request queue, so
 * activities submit network requests through CurrentApp.getInstance().addToRequestQueue().
 */
package com.ixnora.gofinder;

import android.app.Activity;
import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.LinkedList;

public class CurrentApp extends Application {
    public static final String TAG = CurrentApp.class.getSimpleName();

    private RequestQueue requestQueue;

    private static CurrentApp sInstance;

    private LinkedList<Activity> activities = new LinkedList<Activity>();

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance() returns null until this line has run.
        sInstance = this;
    }

    public static synchronized CurrentApp getInstance() {
        return sInstance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Created on first use from the application context, so the queue outlives any one
            // activity.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // Every request queued through this method carries the same tag.
        req.setTag(TAG);
        getRequestQueue().add(req);
    }
}
