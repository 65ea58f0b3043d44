/*
 * Contract for the adapter layer: it returns the configured instances for a game, ad unit and
 * format, accepts network adapters by network name, and takes a token timeout in milliseconds.
 */
package com.unity3d.mediation;

import androidx.annotation.NonNull;

import com.unity3d.mediation.instantiationservice.ConfigInstance;
import com.unity3d.mediation.mediationadapter.AdFormat;

import java.util.ArrayList;

public interface AdapterService {
  @NonNull ArrayList<ConfigInstance> fetchInstances(@NonNull String gameId,
                                                    @NonNull String adUnitId,
                                                    @NonNull AdFormat format);

  void registerAdapter(@NonNull String networkName, @NonNull DefaultNetworkAdapter adapter);

  void setTokenTimeout(long tokenTimeoutMillis);
}
