/*
 * HTTP client that posts a body to a URL and reports the outcome to a callback.
 */
package com.unity3d.mediation.tracking;

public interface DefaultHttpClient extends HttpClient {
    void post(byte[] body, String url, HttpCallback callback);
}
