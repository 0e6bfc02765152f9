package com.android.volley.error;

/**
 * Stand-in for the volley HTTP library: a request that failed (an I/O error or a non-2xx status).
 */
public class VolleyError extends Exception {

    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(Throwable cause) {
        super(cause);
    }
}
