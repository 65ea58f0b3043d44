/*
 * Passes the body of a successful Volley string response to SplashActivity.onCatalogLoaded for
 * handling.
 */
package com.evlavik.craft.mods.minecarftpe;

public final class SplashResponseListener implements com.android.volley.Response.Listener<String> {
    public final SplashActivity instance;

    public SplashResponseListener(SplashActivity instance) {
        this.instance = instance;
    }

    @Override
    public void onResponse(String body) {
        instance.onCatalogLoaded(body);
    }
}
