/*
 * Re-exports the dark_sky_blue colour resource id from R.
 */
package app.theme;

import com.torlanix.R;

/** Ids of the theme colours the order reminder uses. */
public final class ThemeColors {
    public static final int dark_sky_blue = R.color.dark_sky_blue;
}
