/*
 * Copies three string resource ids from R under their resource names, as static fields only.
 */
package app.accessibility;

import com.torlanix.R;

/** Names of the CMS product blocks and the side bar menu that analytics is told of taps on. */
public final class ContentDescriptionStrings {
    public static final int fa_cms_product_a = R.string.fa_cms_product_a;
    public static final int fa_cms_product_c = R.string.fa_cms_product_c;
    public static final int fa_side_bar_nav_menu = R.string.fa_side_bar_nav_menu;
}
