// Stand-in for the location service's request.
package com.google.android.gms.location;

public class LocationRequest {
    public long interval;
    public long fastestInterval;
    public int priority;

    public void a(long interval) {
        this.interval = interval;
    }

    public void b(long fastestInterval) {
        this.fastestInterval = fastestInterval;
    }

    public void a(int priority) {
        this.priority = priority;
    }
}
