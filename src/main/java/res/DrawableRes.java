/*
 * Gives two R drawable ids under their resource names.
 */
package res;

import com.torlanix.R;

/**
 * Drawable resource ids of the search screens and the member popups, by resource name.
 */
public final class DrawableRes {
    public static final int search_hot_suggest_tag = R.drawable.search_hot_suggest_tag;
    public static final int bg_member_zone_normal_dialog = R.drawable.bg_member_zone_normal_dialog;

    /**
     * The private constructor keeps other code from making instances; the class holds only static
     * ids.
     */
    private DrawableRes() {
    }
}
