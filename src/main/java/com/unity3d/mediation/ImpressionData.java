package com.unity3d.mediation;

/**
 * Impression-level data of a shown ad.
 */
public final class ImpressionData {
    public static final class Builder {
    }
}
