// Stand-in for the location service's request.
package com.google.android.gms.location;

/**
 * Setters return nothing here, unlike the service's, which return the request.
 */
public class LocationRequest {
    public long interval;
    public long fastestInterval;
    public int priority;

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setFastestInterval(long fastestInterval) {
        this.fastestInterval = fastestInterval;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
