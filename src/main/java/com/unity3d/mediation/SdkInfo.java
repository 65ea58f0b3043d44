/*
 * Supplies the installation and game ids and accepts initialization listeners.
 */
package com.unity3d.mediation;

import androidx.annotation.NonNull;

public interface SdkInfo {
  @NonNull String getInstallationId();

  @NonNull String getGameId();

  void addInitListener(@NonNull IInitializationListener listener);
}
