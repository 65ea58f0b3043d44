/*
 * Wraps one ad network's adapter lifecycle object and holds its initialization state, init
 * parameters and network name. getAdNetworkName translates the adapter-side AdNetwork enum into
 * the proto Enums.AdNetworkName used in requests. fetchToken arms a one-shot TokenTimeoutTask for
 * the given timeout and then calls the adapter's onReady.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdFormat;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.AdapterTokenListener;
import com.unity3d.mediation.mediationadapter.AdapterLifecycle;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class DefaultNetworkAdapter implements NetworkAdapter {
    public final AdapterLifecycle adapter;
    public final AdNetwork adNetworkName;
    /**
     * Starts as an empty HashMap. getInitParameters returns this same map rather than a copy, so
     * any change made through either reference is shared.
     */
    public Map<String, String> initParameters;

    /**
     * Starts as UNINITIALIZED. The AtomicReference lets getState see the latest value from any
     * thread, but nothing in this class changes it.
     */
    public final AtomicReference<AdapterInitializationState> state;
    public final SdkContext context;

    public DefaultNetworkAdapter(SdkContext context, AdapterLifecycle adapter, AdNetwork adNetworkName) {
        this.context = context;
        this.adapter = adapter;
        this.adNetworkName = adNetworkName;
        this.initParameters = new HashMap<String, String>();
        state = new AtomicReference<>(AdapterInitializationState.UNINITIALIZED);
    }

    @Override
    public AdapterInitializationState getState() {
        return state.get();
    }

    @Override
    public Enums.AdNetworkName getAdNetworkName() {
        // A null network name skips the switch and yields UNRECOGNIZED, and so does any AdNetwork
        // constant not listed below.
        if (adNetworkName != null) {
            switch (adNetworkName) {
                case VUNGLE:
                    return Enums.AdNetworkName.VUNGLE;
                case UNITY:
                    return Enums.AdNetworkName.UNITY;
                case SNAPCHAT:
                    return Enums.AdNetworkName.SNAPCHAT;
                case MINTEGRAL:
                    return Enums.AdNetworkName.MINTEGRAL;
                case MOPUB:
                    return Enums.AdNetworkName.MOPUB;
                case IRONSOURCE:
                    return Enums.AdNetworkName.IRONSOURCE;
                case FACEBOOK:
                    return Enums.AdNetworkName.FACEBOOK;
                case APPLOVIN:
                    return Enums.AdNetworkName.APPLOVIN;
                case ADMOB:
                    return Enums.AdNetworkName.ADMOB;
                case ADCOLONY:
                    return Enums.AdNetworkName.ADCOLONY;
                default:
                    break;
            }
        }

        return Enums.AdNetworkName.UNRECOGNIZED;
    }

    @Override
    public Map<String, String> getInitParameters() {
        return this.initParameters;
    }

    @Override
    public void fetchToken(AdapterTokenListener listener, AdFormat format, long tokenTimeoutMillis){
        // Each call gets a fresh flag, which is handed to TokenTimeoutTask together with the
        // listener and the timer.
        AtomicBoolean timeoutOccurred = new AtomicBoolean(false);

        // Each call creates its own Timer and schedules the timeout task to run once, after
        // tokenTimeoutMillis; the task then cancels the timer, which ends its thread.
        Timer timer = new Timer();
        TimerTask task = new TokenTimeoutTask(timeoutOccurred, listener, tokenTimeoutMillis, timer);
        timer.schedule(task, tokenTimeoutMillis);

        // onReady runs after the timer is scheduled, so the timeout is already counting down when
        // the adapter is called.
        this.adapter.onReady();
    }
}
