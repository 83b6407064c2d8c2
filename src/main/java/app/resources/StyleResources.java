/*
 * Holds a single mutable static int ID, ayp_youtube_player, for a style.
 */
package app.resources;

public final class StyleResources {
    public static int ayp_youtube_player = 2131886080;
}
