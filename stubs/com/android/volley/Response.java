package com.android.volley;

import com.android.volley.error.VolleyError;

/**
 * Stand-in for the volley HTTP library: where a request's answer or error goes.
 */
public class Response {

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
