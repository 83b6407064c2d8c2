/*
 * Copies two colour ids from R into static constants; the private constructor keeps the holder
 * from being instantiated.
 */
package app.res;

import com.torlanix.R;

/**
 * Colour resource ids of the sort sheet and the fan page, by resource name.
 */
public final class ColorRes {
    public static final int cms_color_black_94 = R.color.cms_color_black_94;
    public static final int btn_all_share = R.color.btn_all_share;

    private ColorRes() {
    }
}
