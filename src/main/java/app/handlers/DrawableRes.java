package app.handlers;

import com.torlanix.R;

/**
 * Drawable resource ids the app's screens use, by resource name.
 */
public final class DrawableRes {
    public static final int error_maintain = R.drawable.error_maintain;
    public static final int ic_offline = R.drawable.ic_offline;

    private DrawableRes() {
    }
}
