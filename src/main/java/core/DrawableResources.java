/*
 * Exposes one drawable id as a Java constant under its resource name.
 */
package core;

import com.torlanix.R;

/** Drawable ids of the member zone's dialogs. */
public final class DrawableResources {
    public static final int bg_round_dialog = R.drawable.bg_round_dialog;
}
