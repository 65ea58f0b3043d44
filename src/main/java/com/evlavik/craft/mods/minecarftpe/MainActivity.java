/*
 * Builds the list screen. Three tab lists are copied from `SplashActivity.catalog`, two of them
 * sorted, and each gets its own `AppListAdapter`. The first tab's adapter is attached to the
 * `RecyclerView` at start. The tab group's listener is given this activity so it can reach the
 * adapters and lists through the public fields.
 */
package com.evlavik.craft.mods.minecarftpe;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.minecraft.freefire.max.R;

import java.util.ArrayList;
import java.util.Collections;

public final class MainActivity extends Activity implements AppListAdapter.AdapterHost {
    public RecyclerView recyclerView;
    public AppListAdapter firstTabAdapter;
    public AppListAdapter secondTabAdapter;
    public AppListAdapter thirdTabAdapter;
    public ArrayList<AppItem> firstTabItems;
    public ArrayList<AppItem> secondTabItems;
    public ArrayList<AppItem> thirdTabItems;
    public AppItem selectedItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A static reference that each new list screen overwrites with itself.
        AppListAdapter.activityRef = this;

        // Tabs: catalog order, most downloaded first, highest sortOrder first
        firstTabItems = new ArrayList<>(SplashActivity.catalog);
        // Each tab gets its own copy because `Collections.sort` sorts in place; sorting the shared
        // catalog would reorder the first tab and the detail lookup too.
        secondTabItems = new ArrayList<>(SplashActivity.catalog);
        // `Collections.sort` is stable, so items with equal download counts keep their catalog
        // order.
        Collections.sort(secondTabItems, new DescendingDownloadCountComparator());
        thirdTabItems = new ArrayList<>(SplashActivity.catalog);
        Collections.sort(thirdTabItems, new DescendingSortOrderComparator());
        firstTabAdapter = new AppListAdapter(this, firstTabItems);
        secondTabAdapter = new AppListAdapter(this, secondTabItems);
        thirdTabAdapter = new AppListAdapter(this, thirdTabItems);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The first tab's adapter is attached at start.
        recyclerView.setAdapter(firstTabAdapter);
        ((SegmentedButtonGroup) findViewById(R.id.tabs))
                .setOnPositionChangedListener(new SegmentedButtonListener(this));
    }
}
