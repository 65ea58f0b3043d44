/*
 * Tracks one ad unit's state in an AtomicReference that starts as UNLOADED. load moves UNLOADED to
 * LOADING and show moves LOADED to SHOWING, each as a single compare-and-set, so two concurrent
 * callers cannot both succeed. Any other starting state is logged as a warning and thrown as an
 * IllegalAdStateException. setAdState writes any state with no check, so moves such as LOADING to
 * LOADED are left to the caller.
 */
package com.unity3d.mediation.ad

import com.unity3d.mediation.AdState
import com.unity3d.mediation.AdState.LOADED
import com.unity3d.mediation.AdState.LOADING
import com.unity3d.mediation.AdState.SHOWING
import com.unity3d.mediation.AdState.UNLOADED
import com.unity3d.mediation.logger.AppLogger
import java.util.concurrent.atomic.AtomicReference

class AdLifecycle(val adUnitId: String) {
    private val adState: AtomicReference<AdState> = AtomicReference(UNLOADED)

    fun getAdState(): AdState {
        return adState.get()
    }

    fun setAdState(state: AdState) {
        adState.set(state)
    }

    @Throws(IllegalAdStateException::class)
    fun load() {
        if (adState.compareAndSet(UNLOADED, LOADING)) {
            return
        }
        // Read after the failed compare-and-set, so another thread may have changed the state in
        // between; the message and exception describe this later value.
        val currentState = adState.get()
        var initialDescription = "AdUnit with adUnitId: $adUnitId"
        // UNLOADED falls to the else branch, which can happen only if the state changed after the
        // compare-and-set.
        val stateChangeMessage =  when (currentState) {
            LOADED -> "$initialDescription has already loaded."
            LOADING -> "You cannot call load on a currently loading ad. $initialDescription is currently being loaded."
            SHOWING -> "You cannot call load on a currently showing ad. $initialDescription is currently showing."
            else -> "$initialDescription cannot be loaded"
        }

        AppLogger.warn(stateChangeMessage)
        throw IllegalAdStateException(currentState, stateChangeMessage)
    }

    @Throws(IllegalAdStateException::class)
    fun show() {
        if (adState.compareAndSet(LOADED, SHOWING)) {
            return
        }
        val currentState = adState.get()
        var initialDescription = "Ad with adUnitId: $adUnitId"
        val stateChangeMessage =  when (currentState) {
            SHOWING -> "$initialDescription is already showing. You cannot call show on it again."
            UNLOADED -> "Must load AdUnit before showing. $initialDescription is currently not loaded."
            LOADING -> "Cannot show a loading ad unit. $initialDescription is currently loading."
            else -> "$initialDescription cannot be shown"
        }

        AppLogger.warn(stateChangeMessage)
        throw IllegalAdStateException(currentState, stateChangeMessage)
    }
}
