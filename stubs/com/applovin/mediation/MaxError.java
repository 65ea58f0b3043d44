// Stand-in for AppLovin MAX's error type (an ad service, not rebuilt).
package com.applovin.mediation;

public interface MaxError {
}
