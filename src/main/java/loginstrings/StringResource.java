/*
 * Re-exports the password length error string id; the class has no instances.
 */
package loginstrings;

import com.torlanix.R;

/**
 * String resource ids of the forced password reset, by resource name.
 */
public final class StringResource {
    public static final int passwd_length_error = R.string.passwd_length_error;

    private StringResource() {
    }
}
