/*
 * Logs a diagnostic event at debug level when its HTTP post ends, with one message for a thrown
 * failure and another for any response.
 */
package com.unity3d.mediation.tracking;

import com.unity3d.mediation.logger.AppLogger;
import com.unity3d.mediation.tracking.v2.proto.DiagnosticEvent;

import okhttp3.Response;

public final class DiagnosticEventCallback implements HttpClient.HttpCallback {

    public final DiagnosticEvent event;

    public DiagnosticEventCallback(DiagnosticEvent event) {
        this.event = event;
    }

    @Override
    public void onFailure(Exception e) {
        AppLogger.debug("Failed to send Diagnostic Event: " + event.toString());
    }

    @Override
    public void onResponse(Response response) {
        AppLogger.debug("Diagnostic Event: " + event.toString());
        // Closes the response to release its connection. The status is not inspected, so non-2xx
        // responses log the same line as successful ones.
        response.close();
    }
}
