// Stand-in for the HTTP request library's JSON array GET: Volley's JsonArrayRequest.
package com.a.a.a;

import com.a.a.n;
import com.a.a.p;
import com.a.a.u;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;

public class h extends n<JSONArray> {
    public h(String url, p.b<JSONArray> listener, p.a errorListener) {
        super(new JsonArrayRequest(url, listener::a, error -> errorListener.a(new u(error))));
    }
}
