// Stand-in for the HTTP request library's request: wraps a Volley request.
package com.a.a;

import com.android.volley.Request;

public class n<T> {
    final Request<T> request;

    protected n(Request<T> request) {
        this.request = request;
    }

    public void a(Object tag) {
        request.setTag(tag);
    }
}
