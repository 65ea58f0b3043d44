/*
 * Runs the app's launch flow twice under Robolectric and records every screen it reaches. The
 * first run happens before any server listens on the catalog URL's port. The second run comes
 * after `catalog.CatalogServer` is started on that port, and it goes on to tap the second tab and
 * a list row and open the detail screen. `run` and `launch` turn each recorded start intent into a
 * live activity. `show` lays out and draws each screen into a PNG. `texts` and `find` walk the
 * view tree to print and locate views.
 */
package com.evlavik.craft.mods.minecarftpe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.minecraft.freefire.max.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: Android's part, played by Robolectric. Launches the app's launcher activity as Android would (first with
 * the catalog server down, then with its stand-in running on the catalog URL's port), lets the countdown run, taps a
 * tab and a card, prints each screen's texts and saves a PNG of each under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {
    /**
     * Relative to the working directory; `start` creates it before the first `show` writes a file
     * into it.
     */
    private final File out = new File("target", "screens");

    @Test
    public void start() throws Exception {
        out.mkdirs();
        System.out.println("== catalog server down");
        run("offline");

        // The server must listen on the same port the app's Volley request uses, so the port is
        // read from the app's own `catalog_url` string.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.catalog_url)).getPort();
        HttpServer server = catalog.CatalogServer.start(port);
        try {
            System.out.println("== catalog server up on loopback port " + port);
            Activity list = run("online");
            // The second child of the first `SegmentedButtonGroup` found depth-first in the
            // screen.
            click(find(list.getWindow().getDecorView(), SegmentedButtonGroup.class).getChildAt(1));
            show(list, "online-list-tab2");
            RecyclerView recycler = find(list.getWindow().getDecorView(), RecyclerView.class);
            // `getChildAt` counts attached row views, not adapter positions, so this is the second
            // row currently laid out.
            click(recycler.getChildAt(1));
            // Robolectric only records the activity the tap started; `getNextStartedActivity`
            // takes that intent off the queue, and `launch` creates the activity from it.
            show(launch(shadowOf(list).getNextStartedActivity()), "online-detail");
        } finally {
            // In `finally`, so the port is released even when a tap or screenshot throws; the
            // argument 0 means no wait for open exchanges.
            server.stop(0);
        }
    }

    // Launcher -> splash countdown -> list; returns the list screen
    private Activity run(String name) throws Exception {
        // The same intent the home screen uses, resolved from the manifest's launcher activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Cleared so a toast from the offline run is not reported again after the online run.
        ShadowToast.reset();
        Activity splash = launch(launch);
        show(splash, name + "-splash");
        // Each pass gives Volley's worker thread one real second, then advances the main looper's
        // clock by one second so the countdown ticks. The 3000 ms countdown therefore needs about
        // three passes before the splash finishes.
        while (!splash.isFinishing()) {
            Thread.sleep(1000); // real time for the catalog request
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.out.println("splash: " + texts(splash.getWindow().getDecorView()));
        }
        // Only the most recent toast is printed; the value is null when none was shown since the
        // reset.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("message: " + ShadowToast.getTextOfLatestToast());
        }
        return show(launch(shadowOf(splash).getNextStartedActivity()), name + "-list");
    }

    private Activity launch(Intent intent) throws Exception {
        // The activity class is loaded by name from the intent's component; `asSubclass` throws
        // `ClassCastException` if that class is not an `Activity`.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("-> " + type.getSimpleName());
        // `setup` drives create, start, post-create, resume and make-visible, so the returned
        // activity is on screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void click(View view) {
        System.out.println("tap: " + texts(view));
        view.performClick();
        // Runs the tasks the click posted to the main thread, so a started activity or swapped
        // adapter is in place before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Lays out the screen, gives the images time to load, prints its texts and saves it as a PNG
    private Activity show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The same 360 by 640 numbers as the `w360dp-h640dp` qualifier. Every pass redraws into
        // this one bitmap.
        Bitmap bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        // Ten passes let Glide's background loads arrive and the layout settle. Each pass
        // measures, lays out and draws, then sleeps 100 ms of real time and runs due main-thread
        // tasks. Pass 8 also advances 500 ms, so the draw in pass 9, the last one kept, shows the
        // finished fade.
        for (int i = 0; i < 10; i++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 360, 640);
            root.draw(new Canvas(bitmap));
            Thread.sleep(100);
            // idles past the images' cross-fade, which starts at its first draw
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(i == 8 ? 500 : 0));
        }
        File file = new File(out, name + ".png");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println(activity.getClass().getSimpleName() + ": " + texts(root));
        System.out.println("saved " + file);
        return activity;
    }

    /**
     * Walks the tree depth-first and returns "[text]" for each visible `TextView`. A hidden
     * `ViewGroup` hides its whole subtree. Each non-empty row of a `RecyclerView` goes on its own
     * indented line, so rows "A" and "B" give "\n   [A]\n   [B]".
     */
    private static String texts(View view) {
        StringBuilder builder = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            builder.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String inner = texts(((ViewGroup) view).getChildAt(i));
                builder.append(inner.isEmpty() || !(view instanceof RecyclerView) ? inner : "\n   " + inner);
            }
        }
        return builder.toString();
    }

    /**
     * Pre-order depth-first search that checks the view itself first and returns the first match.
     * It gives null when nothing in the tree matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
