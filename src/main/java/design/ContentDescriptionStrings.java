/*
 * Copies the close and chevron-up glyph string ids of R into static fields.
 */
package design;

import com.torlanix.R;

/** Ids of the icon glyphs the order reminder's toggle shows. */
public final class ContentDescriptionStrings {
    public static final int ico_close = R.string.ico_close;
    public static final int ico_chevron_up = R.string.ico_chevron_up;
}
