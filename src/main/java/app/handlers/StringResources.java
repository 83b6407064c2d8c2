package app.handlers;

import com.torlanix.R;

/**
 * String resource ids the app's screens use, by resource name.
 */
public final class StringResources {
    public static final int notice = R.string.notice;
    public static final int offline_network_disable_msg = R.string.offline_network_disable_msg;
    public static final int ok = R.string.ok;
    public static final int welcome_error_page_data_error = R.string.welcome_error_page_data_error;
    public static final int welcome_error_page_data_error_error_code = R.string.welcome_error_page_data_error_error_code;
    public static final int welcome_partial_error = R.string.welcome_partial_error;

    private StringResources() {
    }
}
