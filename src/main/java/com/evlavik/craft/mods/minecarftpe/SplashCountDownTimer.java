/*
 * Drives the splash screen countdown. About once a second it writes the seconds left into
 * SplashActivity and the counter view. When time runs out it shows the done text, starts
 * MainActivity and finishes the splash screen.
 */
package com.evlavik.craft.mods.minecarftpe;

import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.minecraft.freefire.max.R;

public final class SplashCountDownTimer extends CountDownTimer {
    public final SplashActivity activity;
    public final TextView counterView;

    public SplashCountDownTimer(SplashActivity activity, long millis, TextView counterView) {
        super(millis, 1000L);
        this.activity = activity;
        this.counterView = counterView;
    }

    @Override
    public void onFinish() {
        // Set to zero here because onTick's rounding never reports zero.
        activity.secondsRemaining = 0L;
        String doneText = activity.getString(R.string.done);
        counterView.setText(doneText);
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Adding one makes the display count down from the full length: 2500 ms left shows 3, and
        // 999 ms shows 1.
        long seconds = millisUntilFinished / 1000L + 1L;
        activity.secondsRemaining = seconds;

        String text = activity.getString(R.string.splash_counter) + " " + activity.secondsRemaining;
        counterView.setText(text);
    }
}
