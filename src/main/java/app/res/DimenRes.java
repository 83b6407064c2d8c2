/*
 * Copies one dimension id from R into a constant; the class cannot be instantiated.
 */
package app.res;

import com.torlanix.R;

/**
 * Dimension resource ids the app's screens use, by resource name.
 */
public final class DimenRes {
    public static final int mmiddle_space = R.dimen.mmiddle_space;

    private DimenRes() {
    }
}
