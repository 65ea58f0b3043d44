/*
 * Orders AppItem objects by sortOrder, largest first, by passing the second item's value to
 * Integer.compare first.
 */
package com.evlavik.craft.mods.minecarftpe;

import java.util.Comparator;

public final class DescendingSortOrderComparator implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        return Integer.compare(((AppItem) second).sortOrder, ((AppItem) first).sortOrder);
    }
}
