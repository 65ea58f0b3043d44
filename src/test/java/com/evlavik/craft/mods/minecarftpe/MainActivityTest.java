/*
 * Robolectric tests of the list screen, each seeding SplashActivity's static catalog before
 * building MainActivity and then forcing a fixed layout so rows can be read as RecyclerView
 * children. They cover the three tab orders, a card's fields and image, opening the detail screen
 * for a tapped card, and native ad rows at set adapter positions.
 */
package com.evlavik.craft.mods.minecarftpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.minecraft.freefire.max.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Builds an item whose text all derives from the id: item(2, "null", 0, 0) gives title Item 2,
     * description About 2, author Author 2, views 2K, downloads 200 and rating 4.2, with an empty
     * image url.
     */
    static AppItem item(int id, String version, int downloadCount, int sortOrder) {
        return new AppItem(id, "Item " + id, "About " + id, "Author " + id, "", "Mods", id + "K", 1.5f,
                version, id + "00", "4." + id, "2024-01-0" + id, downloadCount, sortOrder);
    }

    private static MainActivity openList(AppItem... items) {
        // Set before the activity is built, since the list shown after setup comes from this
        // static field.
        SplashActivity.catalog = new ArrayList<>(Arrays.asList(items));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        layOut(main);
        return main;
    }

    private static void layOut(MainActivity main) {
        // An exact 480 by 2000 pixel pass makes the RecyclerView bind as many rows as fit; new
        // rows after a tab switch or scroll appear only after another pass.
        main.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        main.recyclerView.layout(0, 0, 480, 2000);
    }

    /**
     * Clicks the tab at that child index of the tabs view, then lays out again so the new
     * adapter's rows are bound.
     */
    private static void tapTab(MainActivity main, int position) {
        ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(position).performClick();
        layOut(main);
    }

    private static List<Integer> shownIds(MainActivity main) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < main.recyclerView.getChildCount(); i++) {
            String title = ((TextView) main.recyclerView.getChildAt(i).findViewById(R.id.title)).getText().toString();
            // substring(5) drops the five characters of the Item prefix, so Item 12 yields 12;
            // children are read in screen order.
            ids.add(Integer.parseInt(title.substring(5)));
        }
        return ids;
    }

    @Test
    public void tabsShowCatalogOrderThenDownloadsThenSortOrder() {
        // Downloads 20, 30, 10 and sort orders 1, 3, 2: the second tab sorts downloads high to
        // low, giving items 2, 1, 3, and the third sorts sort order high to low, giving 2, 3, 1.
        MainActivity main = openList(item(1, "1", 20, 1), item(2, "1", 30, 3), item(3, "1", 10, 2));
        // The adapter keeps a static reference to the activity that built it.
        assertSame(AppListAdapter.activityRef, main);
        assertEquals(Arrays.asList(1, 2, 3), shownIds(main));
        tapTab(main, 1);
        assertSame(main.secondTabAdapter, main.recyclerView.getAdapter());
        assertEquals(Arrays.asList(2, 1, 3), shownIds(main));
        tapTab(main, 2);
        assertSame(main.thirdTabAdapter, main.recyclerView.getAdapter());
        assertEquals(Arrays.asList(2, 3, 1), shownIds(main));
        tapTab(main, 0);
        assertEquals(Arrays.asList(1, 2, 3), shownIds(main));
    }

    // The centre pixel of the bitmap a thumbnail shows once Glide has set it (through its cross-fade), 0 before
    private static int centre(ImageView view) {
        Drawable drawable = view.getDrawable();
        // The last layer of the cross-fade is the incoming image; earlier layers hold what was
        // shown before.
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(((TransitionDrawable) drawable).getNumberOfLayers() - 1);
        }
        // No drawable, or a non-bitmap one such as a placeholder, counts as nothing loaded yet.
        if (!(drawable instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * Native graphics mode gives decoded bitmaps real pixels for centre to read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cardShowsTheItemAndNoVersionForNullOrBlank() throws Exception {
        // Port 0 lets the server take any free port; the real one is read back to build the first
        // item's image url.
        HttpServer server = catalog.CatalogServer.start(0);
        AppItem first = new AppItem(1, "Item 1", "About 1", "Author 1",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/1.png", "Mods", "1K", 1.5f,
                "2.1", "100", "4.1", "2024-01-01", 0, 0);
        // Items 2 and 3 carry the version text null and a blank string, both of which must show as
        // No version.
        MainActivity main = openList(first, item(2, "null", 0, 0), item(3, "  ", 0, 0));
        View card = main.recyclerView.getChildAt(0);
        // The served image's green centre, not the spinner's grey
        ImageView thumbnail = card.findViewById(R.id.thumbnail);
        // Polls up to 500 times at 10 ms, about five seconds, idling the main looper each time so
        // image callbacks posted there run.
        for (int i = 0; i < 500 && centre(thumbnail) != 0xFF4CAF50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        server.stop(0);
        assertEquals(0xFF4CAF50, centre(thumbnail));
        assertEquals("1K", ((TextView) card.findViewById(R.id.views)).getText().toString());
        assertEquals("100", ((TextView) card.findViewById(R.id.downloads)).getText().toString());
        assertEquals("4.1", ((TextView) card.findViewById(R.id.rating)).getText().toString());
        assertEquals("2.1", ((TextView) card.findViewById(R.id.version)).getText().toString());
        for (int i = 1; i < 3; i++) {
            TextView version = main.recyclerView.getChildAt(i).findViewById(R.id.version);
            assertEquals("No version", version.getText().toString());
        }
    }

    @Test
    public void tappedCardOpensTheDetailOfTheActiveTabsItem() {
        MainActivity main = openList(item(1, "1", 20, 1), item(2, "1", 30, 3), item(3, "1", 10, 2));
        // The third tab orders the items 2, 3, 1, so the third row is item 1, and the extra
        // carries that id rather than the row index.
        tapTab(main, 2);
        main.recyclerView.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(main.thirdTabItems.get(2), main.selectedItem);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("item_id", -1));
        assertTrue(main.isFinishing());
        assertEquals(android.R.anim.fade_in, shadowOf(main).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void adRowsReplaceThe100thAnd500thCards() {
        AppItem[] items = new AppItem[501];
        for (int i = 0; i < items.length; i++) {
            items[i] = item(i, "1", 0, 0);
        }
        MainActivity main = openList(items);
        for (int position : new int[] {99, 100, 101, 500}) {
            // Scroll plus layout binds the row, since findViewHolderForAdapterPosition finds no
            // holder for an unbound position.
            main.recyclerView.scrollToPosition(position);
            layOut(main);
            View row = main.recyclerView.findViewHolderForAdapterPosition(position).itemView;
            // Only positions 100 and 500 are ad rows; their neighbours 99 and 101 stay ordinary
            // cards.
            assertEquals(position == 100 || position == 500, row instanceof NativeAdView);
        }
    }
}
