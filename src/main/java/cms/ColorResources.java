/*
 * Static int copies of three colour resource ids, under the same names as the resources, for Java
 * callers.
 */
package cms;

import com.torlanix.R;

/** Colour resource ids the member zone's rows use, by resource name. */
public final class ColorResources {
    public static final int cms_color_regularRed = R.color.cms_color_regularRed;
    public static final int cms_color_black_40 = R.color.cms_color_black_40;
    public static final int cms_color_black_20 = R.color.cms_color_black_20;
}
