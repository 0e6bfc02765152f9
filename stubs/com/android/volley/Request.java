package com.android.volley;

import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;

import java.util.Map;

/**
 * Stand-in for the volley HTTP library, which no registry here serves: a request is a method, an
 * address, form parameters for the body, and where the answer or the error goes.
 */
public abstract class Request<T> {

    public interface Method {
        int POST = 1;
    }

    private final int mMethod;
    private final String mUrl;
    private final Response.ErrorListener mErrorListener;

    protected Request(int method, String url, Response.ErrorListener errorListener) {
        mMethod = method;
        mUrl = url;
        mErrorListener = errorListener;
    }

    public int getMethod() {
        return mMethod;
    }

    public String getUrl() {
        return mUrl;
    }

    /** The form parameters sent as the body, or null for no body. */
    protected Map<String, String> getParams() throws AuthFailureError {
        return null;
    }

    protected abstract T parseResponse(byte[] body);

    protected abstract void deliverResponse(T response);

    protected void deliverError(VolleyError error) {
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
    }
}
