/*
 * Gives the forced login dialog's two button string ids from R.
 */
package resource;

import com.torlanix.R;

/** Button texts of the main screen's forced login. */
public final class ContentDescriptionStrings {
    public static final int blur_notify_dialog_login_button = R.string.blur_notify_dialog_login_button;
    public static final int blur_notify_dialog_cancel_button = R.string.blur_notify_dialog_cancel_button;
}
