/*
 * Re-exports the own-shop login fragment's layout id; the class cannot have instances.
 */
package login;

import com.torlanix.R;

/**
 * Layout ids of the login screens, by resource name.
 */
public final class LoginLayouts {
    public static final int login_shopown_fragment = R.layout.login_shopown_fragment;

    private LoginLayouts() {
    }
}
