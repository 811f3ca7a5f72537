// Stand-in for the HTTP request library's queue factory: Volley.newRequestQueue.
package com.a.a.a;

import android.content.Context;

import com.a.a.o;
import com.android.volley.toolbox.Volley;

public class k {
    public static o a(Context context) {
        return new o(Volley.newRequestQueue(context));
    }
}
