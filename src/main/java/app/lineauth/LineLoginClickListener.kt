/*
 * Prepares the sign-in screen for a LINE sign-in: it hides the keyboard, logs the start and
 * selects the LINE login type.
 */
package app.lineauth

import android.view.View
import app.account.view.LoginViewImpl
import com.torlanix.base.config.LoginType

/** The sign-in screen's part of a LINE button click, before LINE's sign-in starts. */
class LineLoginClickListener(val target: Any, val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Throws ClassCastException if target is not a LoginViewImpl.
        val view = target as LoginViewImpl
        view.phoneNumberInput.hideKeyboard()
        view.faManager.trackLoginStart()
        view.mainViewModel.selectLoginType(LoginType.Line)
    }
}
