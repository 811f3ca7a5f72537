package com.ixnora.gofinder;

import android.app.Activity;
import android.app.Application;

import com.a.a.a.k;
import com.a.a.n;
import com.a.a.o;

import java.util.LinkedList;

public class CurrentApp extends Application {
    public static final String TAG = CurrentApp.class.getSimpleName();

    private o requestQueue;

    private static CurrentApp sInstance;

    private LinkedList<Activity> activities = new LinkedList<Activity>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Stays null until the application's onCreate runs, so getInstance returns null before
        // that point.
        sInstance = this;
    }

    public static synchronized CurrentApp getInstance() {
        return sInstance;
    }

    public o getRequestQueue() {
        // Built once on first use, from the application context rather than from any activity.
        if (requestQueue == null) {
            requestQueue = k.a(getApplicationContext());
        }

        return requestQueue;
    }

    public <T> void addToRequestQueue(n<T> req) {
        req.a((Object) TAG);
        getRequestQueue().a(req);
    }
}
