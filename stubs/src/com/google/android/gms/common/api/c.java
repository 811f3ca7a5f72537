// Stand-in for the Play services API client (a device service): connects on the main looper.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

public class c {
    public interface b {
        void a(Bundle connectionHint);

        void c(int cause);
    }

    public interface c_2 {
        void a(ConnectionResult result);
    }

    /** An API that a client is built with. */
    public static class Api {
    }

    public static class a {
        private final Context context;
        private b callbacks;

        public a(Context context) {
            this.context = context;
        }

        public a a(b callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public a a(c_2 listener) {
            return this;
        }

        public a a(Api api) {
            return this;
        }

        public c b() {
            return new c(context, callbacks);
        }
    }

    public final Context context;
    private final b callbacks;

    c(Context context, b callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    public void e() {
        new Handler(Looper.getMainLooper()).post(() -> callbacks.a(null));
    }
}
