/*
 * Sends a byte array as an application/x-protobuf POST through one OkHttpClient held for the
 * object's lifetime, and forwards the outcome to an HttpCallback. A url the Request builder
 * rejects is reported at once on the caller's thread; otherwise the call is enqueued and OkHttp
 * later delivers the IOException or the Response on its own threads.
 */
package com.unity3d.mediation.tracking;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts protobuf bodies over OkHttp; the answer reaches the callback on OkHttp's thread.
 */
public final class TrackingEvents implements DefaultHttpClient {
    public static final MediaType PROTOBUF = MediaType.get("application/x-protobuf");
    public final OkHttpClient client = new OkHttpClient();

    @Override
    public void post(byte[] body, String url, HttpCallback callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).post(RequestBody.create(body, PROTOBUF)).build();
        } catch (IllegalArgumentException e) {
            // An unset host leaves a url OkHttp can't parse
            callback.onFailure(e);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Any HTTP status arrives here, error codes included, and the response is passed
                // on unclosed.
                callback.onResponse(response);
            }
        });
    }
}
