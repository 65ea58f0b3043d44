package com.evlavik.craft.mods.minecarftpe;

import java.util.Comparator;

public final class DescendingDownloadCountComparator implements Comparator {
    @Override
    public int compare(Object obj, Object obj2) {
        // The arguments are swapped so higher download counts sort first, and Integer.compare
        // avoids subtraction overflow. Elements must be AppItem or the cast throws.
        return Integer.compare(((AppItem) obj2).downloadCount, ((AppItem) obj).downloadCount);
    }
}
