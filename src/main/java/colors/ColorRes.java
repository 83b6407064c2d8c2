package colors;

import com.torlanix.R;

/**
 * Colour resource ids, by resource name.
 */
public final class ColorRes {
    public static final int bg_common_pullrefresh = R.color.bg_common_pullrefresh;

    private ColorRes() {
    }
}
