/*
 * Re-exports one colour resource id from R for Java and Kotlin callers.
 */
package app.theme;

import com.torlanix.R;

/** Colour ids of the member settings form's dialogs. */
public final class ColorRes {
    public static final int cms_color_regularBlue = R.color.cms_color_regularBlue;
}
