/*
 * Re-exports string resource ids of the login screens in one class; each field equals the R.string
 * id of the same name.
 */
package login;

import com.torlanix.R;

/**
 * String resource ids of the login screens and their dialogs, by resource name.
 */
public final class StringResource {
    /**
     * The yes and no answers of the forgotten password dialog.
     */
    public static final int login_password_forget_passwd_no = R.string.login_password_forget_passwd_no;
    public static final int login_password_forget_passwd_yes = R.string.login_password_forget_passwd_yes;
    /**
     * The cancel and confirm buttons of login process dialogs.
     */
    public static final int login_process_cancel = R.string.login_process_cancel;
    public static final int login_process_confirm = R.string.login_process_confirm;
    /**
     * The tip shown when a cellphone number has the wrong format.
     */
    public static final int login_main_cellphone_format_error_tip = R.string.login_main_cellphone_format_error_tip;
    public static final int login_checksum_ecoupon_binding_empty = R.string.login_checksum_ecoupon_binding_empty;
    /**
     * The title and subtitle of the overseas dialling dialog on the checksum screen.
     */
    public static final int login_checksum_oversea_dial_dialog_title = R.string.login_checksum_oversea_dial_dialog_title;
    public static final int login_checksum_oversea_dial_dialog_subtitle = R.string.login_checksum_oversea_dial_dialog_subtitle;
    public static final int login_phone_number_with_country_code_format = R.string.login_phone_number_with_country_code_format;
    public static final int user_login_failed = R.string.user_login_failed;
    public static final int learn_more = R.string.learn_more;
    /**
     * For a third-party account sign-in: the wrong account or password message, and the forgotten
     * password entry.
     */
    public static final int login_thirdparty_account_password_err = R.string.login_thirdparty_account_password_err;
    public static final int login_thirdparty_forget_password = R.string.login_thirdparty_forget_password;

    /**
     * No instances are made; only the constants are read.
     */
    private StringResource() {
    }
}
