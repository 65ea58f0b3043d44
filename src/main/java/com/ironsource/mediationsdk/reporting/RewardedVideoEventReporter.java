// Sending to ironSource's event server is not rebuilt: this keeps and logs what it is given.
package com.ironsource.mediationsdk.reporting;

public final class RewardedVideoEventReporter extends EventReporter {
    private static final RewardedVideoEventReporter INSTANCE = new RewardedVideoEventReporter();

    public static RewardedVideoEventReporter getInstance() {
        return INSTANCE;
    }
}
