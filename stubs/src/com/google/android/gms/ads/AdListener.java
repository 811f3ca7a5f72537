// Stand-in for the ad service's interstitial listener.
package com.google.android.gms.ads;

public interface AdListener {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onAdClosed();
}
