/*
 * Copies R.drawable.bg_sidebar_card into a constant of this class.
 */
package app.handlers;

import com.torlanix.R;

/** Drawable ids of the member zone's card. */
public final class CmsDrawableIds {
    public static final int bg_sidebar_card = R.drawable.bg_sidebar_card;
}
