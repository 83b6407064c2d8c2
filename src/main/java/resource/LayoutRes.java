/*
 * Gives the forced login dialog's layout id from R.
 */
package resource;

import com.torlanix.R;

/** Layouts of the main screen's forced login. */
public final class LayoutRes {
    public static final int blur_notify_dialog_layout = R.layout.blur_notify_dialog_layout;
}
