/*
 * Base HTTP client type; its HttpCallback receives either a failure exception or a response.
 */
package com.unity3d.mediation.tracking;

import okhttp3.Response;

public interface HttpClient {
    interface HttpCallback {
        void onFailure(Exception e);

        void onResponse(Response response);
    }
}
