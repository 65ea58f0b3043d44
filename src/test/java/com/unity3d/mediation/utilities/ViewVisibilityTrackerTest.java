/*
 * Tests ViewVisibilityTracker in a real view hierarchy under Robolectric, reading its visibility,
 * size and position fields after each global layout dispatch.
 */
package com.unity3d.mediation.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewVisibilityTrackerTest {
    @Test
    public void attachedTrackerFollowsLayoutAndDetachResetsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View view = new View(activity);
        root.addView(view, new FrameLayout.LayoutParams(40, 30));
        activity.setContentView(root);
        ViewVisibilityTracker tracker = new ViewVisibilityTracker(view);

        tracker.attach();
        // attach runs twice, and the later checks still pass, so a second attach must do no harm
        // here.
        tracker.attach();
        // The view is measured at exactly 40 by 30 px, which the tracker must report after the
        // next layout.
        view.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY));
        view.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(ViewVisibilityTracker.ViewVisibility.VISIBLE, tracker.visibility.get());
        assertEquals(40, tracker.width.get());
        assertEquals(30, tracker.height.get());

        view.setVisibility(View.INVISIBLE);
        view.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(ViewVisibilityTracker.ViewVisibility.INVISIBLE, tracker.visibility.get());

        root.removeView(view);
        // Once removed, the view has no parent; the listener, called directly, must then report
        // GONE and a null position.
        tracker.layoutListener.onGlobalLayout();
        assertNull(tracker.position.get());
        assertEquals(ViewVisibilityTracker.ViewVisibility.GONE, tracker.visibility.get());

        root.addView(view);
        // After detach, a layout on the re-added, visible view changes nothing: visibility stays
        // GONE, while position and width read zero, so detach resets them.
        tracker.detach();
        view.setVisibility(View.VISIBLE);
        view.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(ViewVisibilityTracker.ViewVisibility.GONE, tracker.visibility.get());
        assertEquals(0, tracker.position.get().screenX);
        assertEquals(0, tracker.width.get());
    }
}
