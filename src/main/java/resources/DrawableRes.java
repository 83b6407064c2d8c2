/*
 * Gives one member card drawable whose field name differs from the R resource it points to,
 * bg_member_card_code_field_error.
 */
package resources;

import com.torlanix.R;

/**
 * Drawable resource ids of the member card pages.
 */
public final class DrawableRes {
    /** The code field of the forgotten card's code page, marked wrong. */
    public static final int bg_verify_code_field_warning = R.drawable.bg_member_card_code_field_error;

    private DrawableRes() {
    }
}
