// Stand-in for the HTTP request library's queue: hands on to Volley's RequestQueue.
package com.a.a;

import com.android.volley.RequestQueue;

public class o {
    private final RequestQueue queue;

    public o(RequestQueue queue) {
        this.queue = queue;
    }

    public <T> void a(n<T> request) {
        queue.add(request.request);
    }
}
