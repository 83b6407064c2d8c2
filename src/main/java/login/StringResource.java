package login;

import com.torlanix.R;

/**
 * String resource ids of the login screens and their dialogs, by resource name.
 */
public final class StringResource {
    public static final int login_password_forget_passwd_no = R.string.login_password_forget_passwd_no;
    public static final int login_password_forget_passwd_yes = R.string.login_password_forget_passwd_yes;
    public static final int login_process_cancel = R.string.login_process_cancel;
    public static final int login_process_confirm = R.string.login_process_confirm;

    private StringResource() {
    }
}
