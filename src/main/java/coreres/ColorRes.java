/*
 * Republishes three colour ids as Java constants named after their resources.
 */
package coreres;

import com.torlanix.R;

/**
 * Colour resource ids of the lists' shared views, by resource name.
 */
public final class ColorRes {
    public static final int cms_color_regularRed = R.color.cms_color_regularRed;
    public static final int cms_color_black_20 = R.color.cms_color_black_20;
    public static final int cms_color_white = R.color.cms_color_white;

    /**
     * The private constructor keeps the holder from being instantiated.
     */
    private ColorRes() {
    }
}
