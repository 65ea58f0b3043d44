package com.evlavik.craft.mods.minecarftpe;

public final class SplashResponseListener implements com.android.volley.p.b<String> {
    public final SplashActivity instance;

    /**
     * Keeps the splash activity this listener was created for.
     */
    public SplashResponseListener(SplashActivity instance) {
        this.instance = instance;
    }
}
