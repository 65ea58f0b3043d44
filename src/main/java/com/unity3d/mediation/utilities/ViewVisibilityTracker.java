/*
 * Keeps the latest screen position, size and visibility of one view. Between attach and detach, a
 * ViewLayoutListener on the view's tree observer updates these values after each layout. The
 * fields are atomics so the layout callback can write them while other code reads them.
 */
package com.unity3d.mediation.utilities;

import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Tracks a {@link android.view.View} position and visibility
 */
public final class ViewVisibilityTracker {
    public final AtomicInteger width = new AtomicInteger(0);
    public final AtomicInteger height = new AtomicInteger(0);
    public final AtomicReference<ViewPosition> position;
    public final AtomicReference<ViewVisibility> visibility;
    public final View view;

    public ViewLayoutListener layoutListener;

    public ViewVisibilityTracker(View view) {
        this.view = view;
        // The starting values match the state detach restores: position (0, 0), size 0 and GONE.
        position = new AtomicReference<>(new ViewPosition(0, 0));
        visibility = new AtomicReference<>(ViewVisibility.GONE);
    }

    public final void attach() {
        // Any listener from an earlier attach is removed first, so this tracker has at most one
        // listener registered, and calling attach twice does not double the updates.
        if (layoutListener != null) {
            this.view.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        layoutListener = new ViewLayoutListener(this);
        this.view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Does nothing if attach was never called, or if detach has already run.
     */
    public final void detach() {
        if (layoutListener != null) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            position.set(new ViewPosition(0, 0));
            width.set(0);
            height.set(0);
            visibility.set(ViewVisibility.GONE);
            // Clearing the field makes a second detach a no-op and lets a later attach start
            // fresh.
            layoutListener = null;
        }
    }

    public enum ViewVisibility {
        GONE,
        VISIBLE,
        INVISIBLE
    }

    public static final class ViewPosition {
        public final int screenX;
        public final int screenY;

        public ViewPosition(int screenX, int screenY) {
            this.screenX = screenX;
            this.screenY = screenY;
        }
    }
}
