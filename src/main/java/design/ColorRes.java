/*
 * Copies two R.color ids into static fields that keep the same names.
 */
package design;

import com.torlanix.R;

/** Ids of the CMS colours the order reminder's steps use. */
public final class ColorRes {
    public static final int cms_color_black = R.color.cms_color_black;
    public static final int cms_color_black_735 = R.color.cms_color_black_735;
}
