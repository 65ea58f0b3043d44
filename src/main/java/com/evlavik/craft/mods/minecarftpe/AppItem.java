/*
 * Holds one catalog entry for a list card, with every field final and set once by the constructor.
 * Views, downloads and rating are kept as display text, while downloadCount and sortOrder are
 * plain ints that the descending comparators sort on.
 */
package com.evlavik.craft.mods.minecarftpe;

public final class AppItem {
    public final String author;
    public final String category;
    public final String description;
    public final float fileSize;
    public final String thumbnailUrl;
    public final String title;
    /**
     * The adapter treats the literal text "null" or a blank value as having no version.
     */
    public final String version;
    public final int id;
    public final String views;
    public final String downloads;
    public final String rating;
    public final String updatedDate;
    /**
     * DescendingDownloadCountComparator reads this number, while the card shows the downloads
     * string.
     */
    public final int downloadCount;
    public final int sortOrder;

    public AppItem(int id, String title, String description, String author, String thumbnailUrl,
                   String category, String views, float fileSize, String version,
                   String downloads, String rating, String updatedDate, int downloadCount, int sortOrder) {
        this.id = id;
        this.title = title;
        this.views = views;
        this.author = author;
        this.thumbnailUrl = thumbnailUrl;
        this.category = category;
        this.description = description;
        this.fileSize = fileSize;
        this.version = version;
        this.downloads = downloads;
        this.rating = rating;
        this.updatedDate = updatedDate;
        this.downloadCount = downloadCount;
        this.sortOrder = sortOrder;
    }
}
