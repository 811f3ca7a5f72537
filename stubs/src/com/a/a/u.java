// Stand-in for the HTTP request library's failure: carries Volley's error and message.
package com.a.a;

import com.android.volley.VolleyError;

public class u extends Exception {
    public u(VolleyError error) {
        super(error.getMessage(), error);
    }
}
