/*
 * Gives product card colour ids under the names of their R entries.
 */
package res;

import com.torlanix.R;

/** Colours of product cards. */
public final class ColorRes {
    public static final int transparent = R.color.transparent;
    public static final int cms_color_regularRed = R.color.cms_color_regularRed;
    public static final int cms_color_black_40 = R.color.cms_color_black_40;
}
