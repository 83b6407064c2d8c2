/*
 * Gives two R colour ids; the private constructor forbids instances.
 */
package resources;

import com.torlanix.R;

/** The colours of the scan result. */
public final class ColorRes {
    public static final int cms_text_default_color = R.color.cms_text_default_color;
    public static final int cms_color_black_20 = R.color.cms_color_black_20;

    private ColorRes() {
    }
}
