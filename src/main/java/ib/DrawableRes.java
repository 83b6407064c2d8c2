/*
 * Republishes the phone login input's normal and error backgrounds and the dropdown icon as
 * drawable id constants; the class can't be instantiated.
 */
package ib;

import com.torlanix.R;

/**
 * Drawable resource ids, by resource name.
 */
public final class DrawableRes {
    public static final int bg_login_input_phone_et = R.drawable.bg_login_input_phone_et;
    public static final int bg_login_input_phone_error_et = R.drawable.bg_login_input_phone_error_et;
    public static final int ic_icon_dropdown = R.drawable.ic_icon_dropdown;

    private DrawableRes() {
    }
}
