package com.unity3d.mediation.tracking;

/**
 * The reporter TrackingManager takes; TrackerFactory is the one MediationServices builds.
 */
public interface DefaultTrackingReporter extends TrackingReporter {
}
