/*
 * Static int copies of four colour resource ids under their resource names, for Java callers.
 */
package colors;

import com.torlanix.R;

/**
 * Colour resource ids, by resource name.
 */
public final class ColorRes {
    public static final int bg_common_pullrefresh = R.color.bg_common_pullrefresh;
    public static final int cms_text_default_color = R.color.cms_text_default_color;
    public static final int cms_color_black_865 = R.color.cms_color_black_865;
    public static final int icon_sidebar_all_selected = R.color.icon_sidebar_all_selected;

    /**
     * Private, so the holder is never instantiated.
     */
    private ColorRes() {
    }
}
