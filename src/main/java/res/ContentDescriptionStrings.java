/*
 * Gives four R string ids under their resource names, for product card code.
 */
package res;

import com.torlanix.R;

/** Strings of product cards: analytics names and the cart icon's glyph. */
public final class ContentDescriptionStrings {
    public static final int ga_category_shoppingcart = R.string.ga_category_shoppingcart;
    public static final int ga_addshoppingcart_nosku_action = R.string.ga_addshoppingcart_nosku_action;
    public static final int ga_addshoppingcart_label = R.string.ga_addshoppingcart_label;
    /**
     * ico_shopping is a string resource, not a drawable.
     */
    public static final int ico_shopping = R.string.ico_shopping;
}
