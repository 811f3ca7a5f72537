// Stand-in for the HTTP request library's log: Volley's VolleyLog.
package com.a.a;

import com.android.volley.VolleyLog;

public class v {
    public static void b(String format, Object... args) {
        VolleyLog.d(format, args);
    }
}
