/*
 * Holds the view ids of the phone input as constants.
 */
package ge;

import com.torlanix.R;

/**
 * View ids of the phone number input, by resource name.
 */
public final class IdRes {
    public static final int id_et_phone = R.id.id_et_phone;
    public static final int id_tv_country_code = R.id.id_tv_country_code;

    /**
     * No instances can be made.
     */
    private IdRes() {
    }
}
