/*
 * Refreshes a ViewVisibilityTracker's screen position, measured size and visibility after each
 * global layout pass, writing the results into the tracker's atomic fields.
 */
package com.unity3d.mediation.utilities;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * An {@link ViewTreeObserver.OnGlobalLayoutListener} to keep the position and visibility state of the {@link View}
 */
public final class ViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ViewVisibilityTracker tracker;

    public ViewLayoutListener(ViewVisibilityTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onGlobalLayout() {
        // Stays GONE when the view is detached or gone
        ViewVisibilityTracker.ViewVisibility visibility = ViewVisibilityTracker.ViewVisibility.GONE;
        // Only the references to the tracker's shared atomics are copied; every write goes
        // straight back into the tracker.
        View view = tracker.view;
        AtomicReference<ViewVisibilityTracker.ViewVisibility> visibilityRef = tracker.visibility;
        AtomicInteger height = tracker.height;
        AtomicInteger width = tracker.width;
        AtomicReference<ViewVisibilityTracker.ViewPosition> position = tracker.position;

        // Depending on data get position
        if (view.isAttachedToWindow()) {
            int[] location = new int[2];
            // getLocationOnScreen fills the array with x then y, so a view drawn 10 px from the
            // left and 200 px from the top gives ViewPosition(10, 200).
            view.getLocationOnScreen(location);
            position.set(new ViewVisibilityTracker.ViewPosition(location[0], location[1]));
            width.set(view.getMeasuredWidth());
            height.set(view.getMeasuredHeight());

            // Depending on data get visibility
            switch (view.getVisibility()) {
                case View.INVISIBLE:
                    visibility = ViewVisibilityTracker.ViewVisibility.INVISIBLE;
                    break;
                case View.VISIBLE:
                    visibility = ViewVisibilityTracker.ViewVisibility.VISIBLE;
                    break;
                case View.GONE:
                // View.GONE and any unknown value leave the default GONE in place.
                default:
                    break;
            }
        } else {
            // A detached view gets a null position, while ViewVisibilityTracker.detach sets (0,
            // 0), so readers must handle both.
            position.set(null);
            width.set(0);
            height.set(0);
        }

        // Visibility is written after position and size in both branches.
        visibilityRef.set(visibility);
    }
}
