/*
 * Copies three string ids from R into static constants: the promotion info page's scheme, and the
 * category and action of the sale page click event.
 */
package app.res;

import com.torlanix.R;

/**
 * Texts of the promotion pages: the info page's route and the analytics names, by resource name.
 */
public final class StringRes {
    public static final int scheme_promotion_info = R.string.scheme_promotion_info;
    public static final int ga_promotion_discount_salepage_click_category = R.string.ga_promotion_discount_salepage_click_category;
    public static final int ga_promote_discount_salepage_click_action = R.string.ga_promote_discount_salepage_click_action;

    private StringRes() {
    }
}
