/*
 * Copies two string resource ids from R into static constants that callers read as plain int ids.
 */
package app.res;

import com.torlanix.R;

/** Messages of the shop's own actions: a failed load, a device without a dialler. */
public final class ContentDescriptionStrings {
    public static final int data_error = R.string.data_error;
    public static final int no_dialing_function_message = R.string.no_dialing_function_message;
}
