package com.evlavik.craft.mods.minecarftpe;

import android.app.Activity;

public final class ScreenTransition {
    // The screen change after a new activity starts: a cross-fade
    public static void crossFade(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
