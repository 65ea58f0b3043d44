/*
 * Generic base for ad unit controllers that coordinates loading and showing one ad per unit. load
 * checks and advances the AdLifecycle state, creates a request id, then hands a LoadAdTask to the
 * executor. That task and LoadErrorListener fill the shared atomic load state (loadedAd,
 * trackingInfo, adapterRef, usageType) and set the state to LOADED or UNLOADED. showLoadedAd reads
 * that state back, shows the stored ad and reports timing or failure. Listener callbacks from
 * background work are posted to the activity's UI thread, and subclasses supply the tracking event
 * and the adapter factory.
 */
package com.unity3d.mediation;

import android.app.Activity;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.unity3d.mediation.ad.AdLifecycle;
import com.unity3d.mediation.ad.AdLoadListener;
import com.unity3d.mediation.ad.AdShowListener;
import com.unity3d.mediation.ad.IllegalAdStateException;
import com.unity3d.mediation.deviceinfo.DeviceInfoProvider;
import com.unity3d.mediation.errors.ErrorType;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.logger.AppLogger;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.ad.AdapterAd;
import com.unity3d.mediation.mediationadapter.ad.AdapterAdListener;
import com.unity3d.mediation.tracking.AdTracker;
import com.unity3d.mediation.tracking.PlacementInfo;
import com.unity3d.mediation.tracking.TrackingReporter;
import com.unity3d.mediation.tracking.v2.proto.LoadTrackingEvent;
import com.unity3d.mediation.utilities.AdvertisingIdProvider;
import com.unity3d.mediation.waterfallservice.AdapterFactory;

import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

/**
 * L and S are the load and show listener types of the adapter ad A; S is what showLoadedAd passes
 * to the stored ad's show.
 */
public abstract class BaseAdController<L, S extends AdapterAdListener, A extends AdapterAd<L, S>> {

  // Configuration
  public final String adUnitId;
  public final SdkInfo sdkInfo;

  // Services
  public final ExecutorService executor;
  public final AdTracker trackingEvents;
  public final AdapterService adapterService;
  public final AdvertisingIdProvider advertisingIdProvider;
  public final DeviceInfoProvider deviceInfo;
  public final ConfigurationService configurationService;
  public final WaterfallRunner waterfall;

  // Load State
  public final AtomicReference<A> loadedAd = new AtomicReference<>();
  /**
   * These references are written from executor and UI threads: requestId by load, trackingInfo by
   * LoadAdTask, and adapterRef and usageType by LoadErrorListener.onLoaded; showLoadedAd reads
   * them when reporting.
   */
  public final AtomicReference<String> auctionId = new AtomicReference<>();
  public final AtomicReference<AdNetwork> adapterRef = new AtomicReference<>();
  public final AtomicReference<Enums.UsageType> usageType = new AtomicReference<>();
  public final AtomicReference<PlacementInfo> trackingInfo = new AtomicReference<>();
  public final AtomicReference<String> requestId = new AtomicReference<>();
  public volatile boolean loading = false;

  /**
   * Passed to the line-item timing report when an ad is shown and reset to 0 right after.
   */
  public long pendingTimestamp = 0;

  // Base state
  public final Activity activity;
  /**
   * Holds the AdState; its load and show signal a refused transition by throwing
   * IllegalAdStateException carrying the current state, and that state decides the error reported.
   */
  public final AdLifecycle adStateHolder;

  // Analytics
  public final ImpressionData.Builder impressionBuilder;

  public final TrackingReporter tracker;

  // utilities
  public final String packageName;

  /**
   * Takes every service from the shared MediationServices instance, in the same order as the full
   * constructor's parameters.
   */
  public BaseAdController(@NonNull Activity activity, @NonNull String adUnitId) {
    this(activity, adUnitId,
            MediationServices.instance.executor,
            MediationServices.instance.trackingService,
            MediationServices.instance.trackingReporter,
            MediationServices.instance.tokenFetcher,
            MediationServices.instance.sdkInitializer,
            MediationServices.instance.advertisingIdClient,
            MediationServices.instance.deviceInfo,
            MediationServices.instance.instantiationService,
            MediationServices.instance.waterfallService);
  }

  /**
   * Every dependency is null-checked, so a missing service fails here with NullPointerException
   * instead of later on a worker thread.
   */
  public BaseAdController(
          @NonNull Activity activity,
          @NonNull String adUnitId,
          @NonNull ExecutorService executorService,
          @NonNull TrackingReporter tracker,
          @NonNull AdTracker trackingEvents,
          @NonNull AdapterService adapterService,
          @NonNull SdkInfo sdkInfo,
          @NonNull AdvertisingIdProvider advertisingIdProvider,
          @NonNull DeviceInfoProvider deviceInfo,
          @NonNull ConfigurationService configurationService,
          @NonNull WaterfallRunner waterfall) {
    this.activity = Objects.requireNonNull(activity);
    this.adUnitId = Objects.requireNonNull(adUnitId);

    this.sdkInfo = Objects.requireNonNull(sdkInfo);
    this.executor = Objects.requireNonNull(executorService);
    this.trackingEvents = Objects.requireNonNull(trackingEvents);

    this.adapterService = Objects.requireNonNull(adapterService);

    this.advertisingIdProvider = Objects.requireNonNull(advertisingIdProvider);
    this.tracker = Objects.requireNonNull(tracker);
    // Runs after sdkInfo is assigned because getGameId reads it, and calls the abstract
    // createTrackingInfo before any subclass constructor body has run, so an override must not
    // depend on subclass fields.
    tracker.reportWaterfallStarted(getGameId(), createTrackingInfo(), adUnitId, null);
    this.deviceInfo = Objects.requireNonNull(deviceInfo);
    this.configurationService = Objects.requireNonNull(configurationService);
    this.waterfall = Objects.requireNonNull(waterfall);

    this.adStateHolder = new AdLifecycle(adUnitId);
    this.impressionBuilder = new ImpressionData.Builder();

    this.packageName = activity.getPackageName();
  }

  /**
   * Starts loading an ad for this ad unit; the outcome is reported to the listener.
   */
  @AnyThread
  public void load(AdLoadListener listener) {
    // A null listener is rejected before any state changes, since every outcome is delivered
    // through it.
    if (listener == null) {
      throw new IllegalArgumentException("You must pass in a valid LoadListener.");
    }

    try {
      // A refused transition jumps straight to the catch block, so no request id, tracking event
      // or task is created for it.
      adStateHolder.load();
      // A fresh id per accepted load; LoadAdTask and showLoadedAd read it from this reference, so
      // it must be set before the task is submitted.
      requestId.set(UUID.randomUUID().toString());
      trackingEvents.onLoadCalled(
              sdkInfo.getGameId(),
              adUnitId,
              requestId.get(),
              sdkInfo.getInstallationId());
      // Monotonic start time carried into the task so failure and timing reports can measure load
      // duration.
      final long startTimeMs = android.os.SystemClock.elapsedRealtime();
      // The advertising id fetch and the load task are separate submissions; how they overlap
      // depends on the executor.
      executor.submit(() -> advertisingIdProvider.fetchAdvertisingId(activity));
      executor.submit(new LoadAdTask(this, listener, startTimeMs));
    } catch (IllegalAdStateException e) {
      // An already loaded unit reports success at once on the caller's thread; LOADING maps to
      // AD_UNIT_LOADING, SHOWING to AD_UNIT_SHOWING, and any other state to UNKNOWN, with the
      // exception's message passed on.
      if (e.state == AdState.LOADED) {
        listener.onLoadSuccess();
      } else {
        LoadError error = LoadError.UNKNOWN;
        if (e.state == AdState.LOADING) {
          error = LoadError.AD_UNIT_LOADING;
        } else if (e.state == AdState.SHOWING) {
          error = LoadError.AD_UNIT_SHOWING;
        }
        listener.onLoadFailed(error, e.msg);
      }
    }
  }

  /**
   * Reports a blocked call as a waterfall failure that carries only the message, with no
   * placement, auction or network data.
   */
  public final void reportActionBlocked(@NonNull String message) {
    tracker.reportWaterfallFailure(
            sdkInfo.getGameId(),
            createTrackingInfo(),
            adUnitId,
            "",
            "",
            AdNetwork.UNKNOWN,
            Enums.UsageType.UNKNOWN_USAGE_TYPE,
            ErrorType.ACTION_BLOCKED,
            message);
  }

  /**
   * The listener is called on the UI thread with the throwable's message, which can be null;
   * logging and the load-error report happen on the calling thread and can finish before that
   * callback runs.
   */
  public final void reportLoadFailure(
          long startTimeMs,
          @NonNull LoadError error,
          @NonNull Throwable throwable,
          @NonNull AdLoadListener listener) {
    activity.runOnUiThread(() -> failLoad(listener, error, throwable));
    AppLogger.error(throwable.toString(), null);
    tracker.reportLoadError(
            sdkInfo.getGameId(),
            createTrackingInfo(),
            adUnitId,
            "00000000-0000-0000-0000-000000000000",
            error,
            startTimeMs,
            null);
  }

  @AnyThread
  public @NonNull
  String getGameId() {
    return sdkInfo.getGameId();
  }

  @AnyThread
  public @NonNull
  AdState getAdState() {
    return adStateHolder.getAdState();
  }

  @AnyThread
  public @NonNull
  String getAdUnitId() {
    return adUnitId;
  }

  /**
   * Its enum ordinal selects the adapter format in LoadAdTask, and it is rebuilt for every tracker
   * report, including once from the constructor.
   */
  public abstract LoadTrackingEvent createTrackingInfo();

  /**
   * Called by LoadAdTask on each load; the returned factory travels inside AdRequestData.
   */
  public abstract AdapterFactory<A> createWaterfall();

  /**
   * Passes only the throwable's message, which may be null, and not its type or stack trace.
   */
  public static void failLoad(@NonNull AdLoadListener listener,
                       @NonNull final LoadError error,
                       @NonNull Throwable t) {
    listener.onLoadFailed(error, t.getMessage());
  }

  /**
   * Passes show events on; once the ad is closed the unit is UNLOADED and can load again.
   */
  public final AdapterAdListener unloadOnClose(@NonNull AdapterAdListener listener) {
    return new AdapterAdListener() {
      @Override
      public void onShown() {
        listener.onShown();
      }

      @Override
      public void onClosed() {
        // The ad reference is cleared before the state turns UNLOADED, and both happen before the
        // wrapped onClosed runs, so a load started from that callback finds no stored ad.
        loadedAd.set(null);
        adStateHolder.setAdState(AdState.UNLOADED);
        listener.onClosed();
      }
    };
  }

  /**
   * Shows the loaded ad; failures are reported to the show listener.
   */
  public void showLoadedAd(@NonNull AdShowListener showListener, @NonNull S listener) {
    // A null show listener is reported as a blocked action and then thrown as
    // IllegalArgumentException, whereas a null load listener is thrown without a report.
    if (showListener == null) {
      reportActionBlocked(
              String.format("AdUnit with adUnitId: %s can't be shown. ShowListener is null.", adUnitId));
      throw new IllegalArgumentException("You must pass in a valid ShowListener.");
    }

    try {
      // A refused show goes to the catch below, where it is reported as blocked and as
      // AD_NOT_LOADED; a missing message becomes UNKNOWN.
      adStateHolder.show();
      trackingEvents.onShowCalled(
              sdkInfo.getGameId(),
              adUnitId,
              requestId.get(),
              sdkInfo.getInstallationId());
      // The ad receives the typed listener S; showListener is only used for failures in this
      // method.
      if (loadedAd.get() != null) {
        loadedAd.get().show(listener);
        tracker.reportLineItemTiming(
                sdkInfo.getGameId(),
                createTrackingInfo(),
                adUnitId,
                trackingInfo.get().getPlacementId(),
                adapterRef.get(),
                usageType.get(),
                pendingTimestamp);
        // Reset so a later timing report does not resend this value.
        pendingTimestamp = 0;
      } else {
        String error = "Ad failed to show because the mediation ad was null.";
        // Reaching here means the state allowed showing but no ad is stored; the report reads
        // trackingInfo, so it expects a prior load to have set it, and the unit drops back to
        // UNLOADED.
        tracker.reportWaterfallFailure(
                sdkInfo.getGameId(),
                createTrackingInfo(),
                adUnitId,
                trackingInfo.get().getPlacementId(),
                auctionId.get(),
                adapterRef.get(),
                usageType.get(),
                ErrorType.AD_NOT_LOADED,
                error);
        adStateHolder.setAdState(AdState.UNLOADED);
        showListener.onShowFailed(ShowError.AD_NOT_LOADED, error);
      }
    } catch (IllegalAdStateException ise) {
      String error = ise.getMessage() == null ? "UNKNOWN" : ise.getMessage();
      reportActionBlocked(error);
      showListener.onShowFailed(ShowError.AD_NOT_LOADED, error);
    }
  }
}
