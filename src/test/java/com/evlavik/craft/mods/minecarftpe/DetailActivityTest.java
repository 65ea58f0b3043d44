/*
 * Robolectric test of the detail screen: it fills SplashActivity's shared catalog with three items
 * built by MainActivityTest.item, opens DetailActivity with an item_id extra, and reads back the
 * title, description, info text and image slider it shows.
 */
package com.evlavik.craft.mods.minecarftpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minecraft.freefire.max.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    @Test
    public void showsTheItemNamedByItemIdInASlider() {
        SplashActivity.catalog = new ArrayList<>(Arrays.asList(MainActivityTest.item(1, "1.0", 0, 0),
                MainActivityTest.item(2, "null", 0, 0), MainActivityTest.item(3, "3.0", 0, 0)));
        // Id 2 sits at index 1 of the catalog, so seeing Item 2 shows the extra is matched against
        // item ids rather than used as a list index.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("item_id", 2);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();

        assertEquals("Item 2", ((TextView) detail.findViewById(R.id.detail_title)).getText().toString());
        assertEquals("About 2", ((TextView) detail.findViewById(R.id.detail_description)).getText().toString());
        String info = ((TextView) detail.findViewById(R.id.detail_info)).getText().toString();
        // Item 2's version is the literal string null, which the info text must render as No
        // version.
        assertTrue(info, info.contains("Author: Author 2") && info.contains("Version: No version")
                && info.contains("Updated: 2024-01-02"));
        ViewGroup slider = detail.findViewById(R.id.slider);
        assertEquals(1, slider.getChildCount());
        assertNotNull(slider.getChildAt(0).findViewById(R.id.iv_auto_image_slider));
    }
}
