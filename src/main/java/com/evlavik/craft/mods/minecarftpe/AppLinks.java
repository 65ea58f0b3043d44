/*
 * Mutable holder for a link's title, subtitle and URL.
 */
package com.evlavik.craft.mods.minecarftpe;

public final class AppLinks {
    public String title;
    public String subtitle;
    public String url;
}
