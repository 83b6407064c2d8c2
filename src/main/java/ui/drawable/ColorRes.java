/*
 * Re-exports one colour resource id as a constant for Java callers.
 */
package ui.drawable;

import com.torlanix.R;

/** Colour ids of the member settings form's header. */
public final class ColorRes {
    public static final int cms_color_white = R.color.cms_color_white;
}
