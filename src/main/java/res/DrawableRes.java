package res;

import com.torlanix.R;

/**
 * Drawable resource ids of the search screens, by resource name.
 */
public final class DrawableRes {
    public static final int search_hot_suggest_tag = R.drawable.search_hot_suggest_tag;

    private DrawableRes() {
    }
}
