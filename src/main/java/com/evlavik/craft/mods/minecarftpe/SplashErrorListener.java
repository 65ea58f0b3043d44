/*
 * Forwards a failed Volley request to SplashActivity.onCatalogError, so the error handling stays
 * in that activity.
 */
package com.evlavik.craft.mods.minecarftpe;

public final class SplashErrorListener implements com.android.volley.Response.ErrorListener {
    public final SplashActivity instance;

    public SplashErrorListener(SplashActivity instance) {
        this.instance = instance;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        instance.onCatalogError(error);
    }
}
