// Stand-in for the ad service's interstitial listener.
package com.google.android.gms.ads;

public interface a_2 {
    void a();

    void a(int errorCode);

    void b();
}
