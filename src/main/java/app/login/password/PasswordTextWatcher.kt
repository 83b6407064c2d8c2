/*
 * Watches the password input and, on each change, shows either the too-short view or the valid
 * view, never both at once.
 */
package app.login.password

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.torlanix.module.login.password.LoginPasswordFragment

class PasswordTextWatcher(
    val loginPasswordFragment: LoginPasswordFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // switch the views once the input reaches 6 characters
        if (s.length < 6) {
            // Both views are asserted non-null, so the watcher must only be attached while they
            // exist. For example, length 5 shows the too-short view and length 6 shows the valid
            // one.
            loginPasswordFragment.passwordTooShortView!!.visibility = View.VISIBLE
            loginPasswordFragment.passwordValidView!!.visibility = View.GONE
        } else {
            loginPasswordFragment.passwordTooShortView!!.visibility = View.GONE
            loginPasswordFragment.passwordValidView!!.visibility = View.VISIBLE
        }
    }

    override fun afterTextChanged(s: Editable) {}
}
