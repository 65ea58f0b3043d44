package androidx.appcompat;

import android.app.Activity;

public final class f {
    // The screen change after a new activity starts: a cross-fade
    public static void e(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
