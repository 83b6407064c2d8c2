/*
 * Republishes the phone number input's placeholder and disabled colour ids as constants, in a
 * class that can't be instantiated.
 */
package ib;

import com.torlanix.R;

/**
 * Colour resource ids, by resource name.
 */
public final class ColorRes {
    public static final int phone_number_input_text_place_holder = R.color.phone_number_input_text_place_holder;
    public static final int phone_number_input_text_disable_color = R.color.phone_number_input_text_disable_color;

    private ColorRes() {
    }
}
