/*
 * On click, asks the login view's presenter to check the third-party sign-in, passing a loading
 * dialog built on the clicked view's context.
 */
package app.thirdparty

import android.view.View
import app.account.view.LoginViewImpl
import app.globalization.LoadingDialog

/** The shop's third-party account button: signs in with the account, or opens its sign-in page first. */
class ThirdPartyClickListener(val target: Any, val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // target must be a LoginViewImpl, or this cast throws.
        val view = target as LoginViewImpl
        view.presenter.checkThirdPartyLogin(LoadingDialog(v.context).build())
    }
}
