/*
 * Re-exports five view ids of the own-shop login screen so callers read them from one class.
 */
package login;

import com.torlanix.R;

/**
 * View ids of the login screens, by resource name.
 */
public final class LoginIds {
    public static final int login_ownshop_account = R.id.login_ownshop_account;
    public static final int login_ownshop_password = R.id.login_ownshop_password;
    public static final int login_ownshop_loginbtn = R.id.login_ownshop_loginbtn;
    public static final int login_ownshop_scrollview = R.id.login_ownshop_scrollview;
    public static final int id_login_ownshop_forgetpassword = R.id.id_login_ownshop_forgetpassword;

    /**
     * The private constructor means only the constants are used, never an instance.
     */
    private LoginIds() {
    }
}
