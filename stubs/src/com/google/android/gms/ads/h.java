// Stand-in for the ad service's interstitial ad: it never fills, and reports each load as failed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class h {
    private a_2 listener;

    public h(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a(c_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(3));
    }

    public boolean a() {
        return false;
    }

    public void b() {
    }
}
