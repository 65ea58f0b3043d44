package com.evlavik.craft.mods.minecarftpe;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;

/**
 * Keeps the main activity it was created for, so callbacks can reach it.
 */
public final class SegmentedButtonListener implements SegmentedButtonGroup.b {
    public final MainActivity instance;

    public SegmentedButtonListener(MainActivity instance) {
        this.instance = instance;
    }
}
