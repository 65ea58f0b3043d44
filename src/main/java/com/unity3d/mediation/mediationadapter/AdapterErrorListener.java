package com.unity3d.mediation.mediationadapter;

/**
 * An optional mechanism for adapters to notify the caller of an error that is not tied to a particular ad object.
 */
public interface AdapterErrorListener {
    /**
     * A function that is executed when a generic Adapter Error that is not tied to a particular ad object occurs.
     *
     * @param description A string describing the error
     */
    void onError(String description);
}
