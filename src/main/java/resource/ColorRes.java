/*
 * Gives four R colour ids under their resource names, so callers reach them through
 * resource.ColorRes instead of R.
 */
package resource;

import com.torlanix.R;

/** Colour resources of the shop's snackbars and the forced login's buttons. */
public final class ColorRes {
    public static final int cms_color_regularBlue = R.color.cms_color_regularBlue;
    public static final int cms_color_black = R.color.cms_color_black;
    public static final int cms_color_white = R.color.cms_color_white;
    public static final int ui_default = R.color.ui_default;
}
