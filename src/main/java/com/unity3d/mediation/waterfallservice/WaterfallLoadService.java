/*
 * Marker interface for the waterfall load service; it declares no methods.
 */
package com.unity3d.mediation.waterfallservice;

public interface WaterfallLoadService {
}
