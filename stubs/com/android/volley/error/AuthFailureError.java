package com.android.volley.error;

/**
 * Stand-in for the volley HTTP library: a request whose credentials could not be given.
 */
public class AuthFailureError extends VolleyError {

    public AuthFailureError(String message) {
        super(message);
    }
}
