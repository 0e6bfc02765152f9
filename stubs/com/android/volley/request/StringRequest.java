package com.android.volley.request;

import com.android.volley.Request;
import com.android.volley.Response;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the volley HTTP library: a request whose answer is its body as text.
 */
public class StringRequest extends Request<String> {

    private final Response.Listener<String> mListener;

    public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
    }

    @Override
    protected String parseResponse(byte[] body) {
        // Always UTF-8 here; volley uses the Content-Type charset, else ISO-8859-1.
        return new String(body, StandardCharsets.UTF_8);
    }

    @Override
    protected void deliverResponse(String response) {
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }
}
