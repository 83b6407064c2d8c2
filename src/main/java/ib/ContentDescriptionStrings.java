/*
 * Republishes four string resource ids as constants under their resource names: two icon glyphs,
 * an analytics category for related products on the favourite product page, and the side bar
 * menu's tracking name. The class can't be instantiated.
 */
package ib;

import com.torlanix.R;

/**
 * Ids of the icon glyphs the payment options view and the design cloud's main page show, and
 * the side bar menu's tracking name.
 */
public final class ContentDescriptionStrings {
    public static final int ico_chevron_right = R.string.ico_chevron_right;
    public static final int ico_menu = R.string.ico_menu;
    public static final int ga_data_category_favorite_productpage_relate_product = R.string.ga_data_category_favorite_productpage_relate_product;
    public static final int fa_side_bar_nav_menu = R.string.fa_side_bar_nav_menu;

    private ContentDescriptionStrings() {
    }
}
