/*
 * initialize records the game id, a new installation id and tracking, then does its request work
 * on the executor. That work fetches initialization, applies host names and SDK configuration, and
 * registers a network adapter for each recognized adapter class. The result is posted to the main
 * thread, which sets the state and drains pendingListeners. addInitListener either queues a
 * listener or answers it immediately. Listeners added before or during initialization are
 * therefore told on completion, and later ones at once.
 */
package com.unity3d.mediation;

import android.content.Context;

import com.unity3d.mediation.instantiationservice.AdapterInstantiator;
import com.unity3d.mediation.instantiationservice.DefaultAdapterInstantiator;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.logger.AppLogger;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.AdapterLifecycle;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;
import com.unity3d.mediation.tracking.AdTracker;
import com.unity3d.mediation.tracking.TrackerFactory;
import com.unity3d.mediation.tracking.TrackingManager;
import com.unity3d.mediation.tracking.TrackingReporter;
import com.unity3d.mediation.utilities.MediationUtils;

import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the SDK initialization state and the listeners waiting for it, and creates the
 * network adapters.
 */
public final class SdkInitializer implements SdkInfo {
    public final ModuleMarker mediationServices;
    /**
     * Its requestInitialization call fetches the initialization response for the game and
     * installation id.
     */
    public final AdapterInstantiator adapterFactory;
    /**
     * Receives each created adapter through registerAdapter, keyed by network name.
     */
    public final AdapterService tokenFetcher;
    public final AdTracker trackingEvents;
    public final TrackingReporter trackingDispatcher;
    public final SdkContext sdkContext;
    public final TaskExecutor mainThreadExecutor;
    public final ExecutorService executor;
    public final Context appContext;
    /**
     * Filled by addInitListener and drained by the main-thread completion tasks, each of which
     * clears it after notifying every entry.
     */
    public final ArrayList<IInitializationListener> pendingListeners;
    /**
     * Moves from UNINITIALIZED to INITIALIZING in initialize, then to INITIALIZED on success or
     * back to UNINITIALIZED on failure.
     */
    public final AtomicReference<InitializationState> initState;
    public String gameId;
    public String installationId;
    public ConfigHolder configHolder;

    public SdkInitializer(ModuleMarker mediationServices,
            DefaultAdapterInstantiator adapterFactory,
            TokenFetcher tokenFetcher,
            TrackingManager tracking,
            TrackerFactory trackingFactory,
            SdkContext context,
            MainThreadExecutor mainThreadExecutor,
            ExecutorService executor,
            Context appContext) {
        this.mediationServices = mediationServices;
        this.adapterFactory = adapterFactory;
        this.tokenFetcher = tokenFetcher;
        this.trackingEvents = tracking;
        this.trackingDispatcher = trackingFactory;
        this.sdkContext = context;
        this.mainThreadExecutor = mainThreadExecutor;
        // requireNonNull throws NullPointerException here at construction if the executor is null,
        // rather than later at submit.
        this.executor = Objects.requireNonNull(executor);
        this.appContext = appContext;

        pendingListeners = new ArrayList<>();
        initState = new AtomicReference<>(InitializationState.UNINITIALIZED);
        // gameId holds a placeholder until initialize replaces it. installationId stays null until
        // then, so getInstallationId returns null before the first initialize.
        gameId = "UNINITIALIZED";
    }

    public static DefaultNetworkAdapter createAdapter(SdkContext context, Sdk.InitializationResponse.AdapterClass adapterClass) {
        try {
            // An IllegalArgumentException from the enum conversion or the adapter lookup is logged
            // at debug level, and the method returns null; initialize skips null adapters.
            AdNetwork networkName = MediationUtils.toAdNetwork(adapterClass.getAdnetworkName());
            AdapterLifecycle adapter = MediationAdaptersManager.INSTANCE.getInitializationAdapterForAdNetwork(networkName);
            return new DefaultNetworkAdapter(context, adapter, networkName);
        } catch (IllegalArgumentException e) {
            AppLogger.debug(
                    "AdapterFactory.getAdapter("
                    + adapterClass.getAdnetworkName().name()
                    + ") failed with exception "
                    + e.getMessage());
        }

        return null;
    }

    /**
     * Requests initialization on the executor, applies the answer's hosts and retries and registers
     * an adapter for each of its adapter classes with the token fetcher; then, on the main thread,
     * the state becomes INITIALIZED and every queued listener is told. On failure each queued
     * listener hears NETWORK_ERROR and the state returns to UNINITIALIZED.
     */
    public void initialize(String gameId) {
        this.gameId = gameId;
        // Each initialize call draws a new random UUID, so every run is tracked under a different
        // installation id.
        installationId = UUID.randomUUID().toString();
        initState.set(InitializationState.INITIALIZING);
        trackingEvents.onInitializeCalled(gameId, installationId);
        // The request runs on the executor, while state and listener changes happen only inside
        // the main-thread posts below.
        executor.submit(() -> {
            try {
                Sdk.InitializationResponse response = adapterFactory.requestInitialization(gameId, installationId);
                ((MediationServices) mediationServices).applyConfiguration(response.getHostNames(),
                        response.hasSdkConfiguration() ? response.getSdkConfiguration() : null);
                for (Sdk.InitializationResponse.AdapterClass adapterClass : response.getAdapterClassesList()) {
                    DefaultNetworkAdapter adapter = createAdapter(sdkContext, adapterClass);
                    if (adapter != null) {
                        // Registered under the proto enum constant's name, which TokenFetcher then
                        // uses as the key for tokens.
                        tokenFetcher.registerAdapter(adapterClass.getAdnetworkName().name(), adapter);
                    }
                }
                mainThreadExecutor.post(() -> {
                    initState.set(InitializationState.INITIALIZED);
                    trackingEvents.onInitializeSuccess(gameId, installationId);
                    for (IInitializationListener listener : pendingListeners) {
                        listener.onInitializationComplete();
                    }
                    pendingListeners.clear();
                });
            } catch (Exception e) {
                AppLogger.error("Initialization failed", e);
                mainThreadExecutor.post(() -> {
                    initState.set(InitializationState.UNINITIALIZED);
                    trackingEvents.onInitializeFailed(gameId, installationId);
                    for (IInitializationListener listener : pendingListeners) {
                        // Every listener hears NETWORK_ERROR with the exception text appended,
                        // whatever the actual cause.
                        new InitializationFailureNotifier(listener, "Initialization failed: " + e).run();
                    }
                    pendingListeners.clear();
                });
            }
        });
    }

    /**
     * Adds a listener for the SDK initialization. While initialization has not finished the
     * listener is queued; once initialized it is informed right away.
     *
     * @param listener the listener to add.
     */
    @Override
    public void addInitListener(IInitializationListener listener) {
        // The state is read once. A listener added while INITIALIZING is told when the posted task
        // drains the queue. One added while UNINITIALIZED, including after a failure, is told only
        // when a later initialize call completes.
        switch(initState.get()) {
            case UNINITIALIZED:
            case INITIALIZING:
                pendingListeners.add(listener);
                break;
            case INITIALIZED:
                // Already initialized: the listener is called inline on the caller's thread.
                listener.onInitializationComplete();
                break;
        }
    }

    @Override
    public String getGameId() {
        return gameId;
    }

    @Override
    public String getInstallationId() {
        return installationId;
    }
}
