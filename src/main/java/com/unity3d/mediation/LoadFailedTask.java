package com.unity3d.mediation;

import androidx.annotation.NonNull;

import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.ad.AdLoadListener;

/**
 * Runnable class to run on the UI Thread when an ad fails to load.
 */
public final class LoadFailedTask implements Runnable {

  public final AdLoadListener listener;
  public final LoadError error;
  public final String message;

  public LoadFailedTask(@NonNull AdLoadListener listener, @NonNull LoadError error) {
    this.listener = listener;
    this.error = error;
    // The message is always this fixed text; only the error code differs between failures.
    this.message = "No line item filled!";
  }

  @Override
  public void run() {
    listener.onLoadFailed(error, message);
  }
}
