package app.res;

import com.torlanix.R;

/**
 * Colour resource ids of the sort sheet, by resource name.
 */
public final class ColorRes {
    public static final int cms_color_black_94 = R.color.cms_color_black_94;

    private ColorRes() {
    }
}
