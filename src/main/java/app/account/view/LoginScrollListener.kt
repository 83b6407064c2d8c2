/*
 * Hides the phone-number keyboard whenever the login scroll view reports a scroll change.
 */
package app.account.view

import com.torlanix.module.login.ui.LoginScrollView

class LoginScrollListener(
    private val fragment: LoginViewImpl,
) : LoginScrollView.OnScrollChangedListener {
    override fun onScrollChanged() {
        fragment.phoneNumberInput.hideKeyboard()
    }
}
