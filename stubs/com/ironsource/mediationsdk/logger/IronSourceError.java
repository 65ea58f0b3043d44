// Stand-in for ironSource's error value (an ad service, not rebuilt).
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    public IronSourceError(int errorCode, String errorMessage) {
    }
}
