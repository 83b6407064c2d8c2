/*
 * Exposes a colour resource id under a short name for the member zone's code.
 */
package app.cms;

import com.torlanix.R;

/** Colour ids of the member zone's counts. */
public final class ColorRes {
    public static final int cms_color_black = R.color.cms_color_black;
}
