/*
 * Republishes the bottom navigation view's height id as a constant; the class can't be
 * instantiated.
 */
package ib;

import com.torlanix.R;

/** Dimension resource ids of the design cloud's main page. */
public final class DimenRes {
    public static final int bottom_navigation_view_height = R.dimen.bottom_navigation_view_height;

    private DimenRes() {
    }
}
