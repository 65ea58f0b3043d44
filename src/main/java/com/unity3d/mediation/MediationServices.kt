/*
 * Builds the mediation SDK's shared services in one object: an eight-thread executor, endpoints,
 * retry policy, device info, tracking, resource loading, instantiation, token fetching, SDK
 * initialization and waterfall loading. Properties are created in declaration order, so each
 * service is built after the ones it receives. The companion keeps one process-wide instance,
 * created on the first initialize call. applyConfiguration later rewrites endpoints and the retry
 * limit from a server response.
 */
package com.unity3d.mediation

import android.app.Application
import android.content.Context
import com.unity3d.mediation.deviceinfo.DeviceInfo
import com.unity3d.mediation.instantiationservice.InstantiationFactory
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk
import com.unity3d.mediation.retrymanager.DefaultRetryManager
import com.unity3d.mediation.tracking.TrackerFactory
import com.unity3d.mediation.tracking.TrackingEvents
import com.unity3d.mediation.tracking.TrackingManager
import com.unity3d.mediation.utilities.AdvertisingIdClient
import com.unity3d.mediation.waterfallservice.WaterfallService
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class MediationServices(context: Context) : ModuleMarker {
    companion object {
        /**
         * Set only by initialize when it is null; later initialize calls reuse this instance,
         * ignore their context and run sdkInitializer.initialize again with the new game id.
         */
        @JvmField
        var instance: MediationServices? = null

        /**
         * Creates the instance if there is none and initializes the SDK with the game id.
         */
        @JvmStatic
        fun initialize(context: Context, gameId: String) {
            (instance ?: MediationServices(context).also { instance = it }).sdkInitializer.initialize(gameId)
        }
    }

    @JvmField
    val executor: ExecutorService = Executors.newFixedThreadPool(8, NamedThreadFactory())
    val hostNames = DefaultEndpoints()

    /**
     * The cast throws ClassCastException if the application context is not an Application.
     */
    val applicationHolder =
        ApplicationHolder(context.applicationContext as Application)

    val retryManager = DefaultRetryManager()
    @JvmField
    val deviceInfo = DeviceInfo(context)

    /**
     * These two objects are shared by tracking, resource loading and instantiation.
     */
    private val trackingEvents = TrackingEvents()
    private val sessionInfo = SessionInfo()
    @JvmField
    val trackingService = TrackerFactory(hostNames, trackingEvents, sessionInfo, deviceInfo)
    @JvmField
    val trackingReporter = TrackingManager(
        hostNames,
        sessionInfo,
        trackingEvents,
        trackingService,
        deviceInfo,
        retryManager
    )

    val resourceLoader = ResourceLoader(
        hostNames, sessionInfo, trackingEvents, retryManager
    )

    @JvmField
    val advertisingIdClient =
        AdvertisingIdClient()
    private val instantiationFactory = InstantiationFactory(
        hostNames,
        trackingEvents,
        sessionInfo,
        trackingService,
        advertisingIdClient,
        deviceInfo,
        RequestCounter()
    )

    @JvmField
    val tokenFetcher = TokenFetcher(trackingService)

    private val sdkContext = SdkContext(context)
    private val mainThreadExecutor = MainThreadExecutor()

    /**
     * Receives this instance itself, so it must not rely on properties declared below it during
     * construction, such as instantiationService or waterfallService.
     */
    @JvmField
    val sdkInitializer = SdkInitializer(
        this,
        instantiationFactory,
        tokenFetcher,
        trackingReporter,
        trackingService,
        sdkContext,
        mainThreadExecutor,
        executor,
        context
    )

    @JvmField
    val instantiationService = InstantiationService(
        instantiationFactory,
        trackingReporter
    )

    @JvmField
    val waterfallService = WaterfallLoader<Any>(
        trackingService,
        trackingReporter,
        WaterfallService(
            executor,
            trackingService
        ),
        sdkInitializer
    )

    /**
     * Overwrites four endpoint kinds in the DefaultEndpoints object that was passed to the
     * services at construction.
     */
    fun applyConfiguration(
        hostNames: Sdk.HostNames,
        configuration: Sdk.InitializationResponse.SdkConfiguration?
    ) {
        this.hostNames.endpoints[Endpoints.Kind.INSTANTIATION] = hostNames.waterfallInstantiationHostname
        this.hostNames.endpoints[Endpoints.Kind.TRACKING] = hostNames.trackingHostname
        this.hostNames.endpoints[Endpoints.Kind.DIAGNOSTICS] = hostNames.diagnosticEventHostname
        this.hostNames.endpoints[Endpoints.Kind.S2S] = hostNames.s2SHostname
        // With no configuration, maxRetries keeps its value; otherwise the count is converted with
        // toInt, so for example a count of 3 sets maxRetries to 3.
        configuration?.httpMaxNumRetries?.toInt()?.let {
            retryManager.maxRetries = it
        }
    }

}
