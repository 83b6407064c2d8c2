package ib;

import com.torlanix.R;

/**
 * Ids of the icon glyphs the payment options view shows.
 */
public final class ContentDescriptionStrings {
    public static final int ico_chevron_right = R.string.ico_chevron_right;

    private ContentDescriptionStrings() {
    }
}
