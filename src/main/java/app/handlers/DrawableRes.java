/*
 * Copies drawable ids from R into constants of one holder class, so code can name them through
 * DrawableRes.
 */
package app.handlers;

import com.torlanix.R;

/**
 * Drawable resource ids the app's screens use, by resource name.
 */
public final class DrawableRes {
    /**
     * The add and minus buttons each have their own disabled drawable.
     */
    public static final int btn_item_add = R.drawable.btn_item_add;
    public static final int btn_item_add_disable = R.drawable.btn_item_add_disable;
    public static final int btn_item_minus = R.drawable.btn_item_minus;
    public static final int btn_item_minus_disable = R.drawable.btn_item_minus_disable;
    public static final int error_maintain = R.drawable.error_maintain;
    public static final int ic_offline = R.drawable.ic_offline;
    public static final int logo_nav = R.drawable.logo_nav;
    public static final int shoplogo_brand = R.drawable.shoplogo_brand;
    public static final int bg_round_dialog = R.drawable.bg_round_dialog;
    public static final int info_gift = R.drawable.info_gift;
    public static final int info_reward = R.drawable.info_reward;
    public static final int default_member_card = R.drawable.default_member_card;

    /**
     * The private constructor keeps the class from being instantiated, so it only holds constants.
     */
    private DrawableRes() {
    }
}
