// Sending to ironSource's event server is not rebuilt: this keeps and logs what it is given.
package com.ironsource.mediationsdk.reporting;

public final class InterstitialEventReporter extends EventReporter {
    private static final InterstitialEventReporter INSTANCE = new InterstitialEventReporter();

    public static InterstitialEventReporter getInstance() {
        return INSTANCE;
    }
}
