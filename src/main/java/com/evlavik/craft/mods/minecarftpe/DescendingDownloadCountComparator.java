/*
 * Orders AppItem objects by downloadCount, highest first. Swapping Integer.compare's arguments
 * reverses the order, so 9 sorts before 5.
 */
package com.evlavik.craft.mods.minecarftpe;

import java.util.Comparator;

public final class DescendingDownloadCountComparator implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        return Integer.compare(((AppItem) second).downloadCount, ((AppItem) first).downloadCount);
    }
}
