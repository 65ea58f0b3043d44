package com.unity3d.mediation.waterfallservice;

import java.util.HashMap;

/**
 * Loads a line item's ad; the outcome reaches the request, which counts its latch down.
 */
public interface WaterfallAdapter<T> {
    void load(LineItemLoadRequest request, HashMap parameters);
}
