/*
 * Carries the ad state that rejected a load or show, together with its message.
 */
package com.unity3d.mediation.ad

import com.unity3d.mediation.AdState

data class IllegalAdStateException(@JvmField val state: AdState, @JvmField val msg: String) :
    IllegalStateException(msg)
