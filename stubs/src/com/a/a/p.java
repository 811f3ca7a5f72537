// Stand-in for the HTTP request library's response and error listeners.
package com.a.a;

public class p {
    public interface b<T> {
        void a(T response);
    }

    public interface a {
        void a(u error);
    }
}
