package com.unity3d.mediation.mediationadapter;

/**
 * Hears the outcome of a header bidding token fetch: the token, or an error.
 */
public interface AdapterTokenListener extends AdapterErrorListener {
    /**
     * @param token The header bidding token of the adapter's network
     */
    void onTokenReceived(String token);
}
