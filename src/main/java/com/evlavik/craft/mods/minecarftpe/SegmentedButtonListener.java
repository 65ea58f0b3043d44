/*
 * Switches which list the main screen's RecyclerView shows when the segmented tab control changes,
 * by swapping in one of three adapters held on MainActivity.
 */
package com.evlavik.craft.mods.minecarftpe;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;

public final class SegmentedButtonListener implements SegmentedButtonGroup.OnPositionChangedListener {
    public final MainActivity instance;

    public SegmentedButtonListener(MainActivity instance) {
        this.instance = instance;
    }

    // Puts the chosen tab's adapter on the list
    @Override
    public void onPositionChanged(int position) {
        // Positions 0 and 1 select the first two tabs. Any other value, not just 2, falls through
        // to the third adapter.
        if (position == 0) {
            instance.recyclerView.setAdapter(instance.firstTabAdapter);
        } else if (position == 1) {
            instance.recyclerView.setAdapter(instance.secondTabAdapter);
        } else {
            instance.recyclerView.setAdapter(instance.thirdTabAdapter);
        }
    }
}
