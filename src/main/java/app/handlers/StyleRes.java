/*
 * Re-exports a style resource id as a constant, and the private constructor blocks instances.
 */
package app.handlers;

import com.torlanix.R;

/**
 * Style resource ids of the app's views, by resource name.
 */
public final class StyleRes {
    public static final int NewOrderRadioButtonStyle = R.style.NewOrderRadioButtonStyle;

    private StyleRes() {
    }
}
