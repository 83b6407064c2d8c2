/*
 * Dialog button listener that ignores which button was pressed and passes the stored login type
 * and callback, plus the fragment's sessionKey, to handleLoginResult on
 * fragment.lazyLoginHandler.value.
 */
package app.account.view

import android.content.DialogInterface
import app.globalization.LoadingDialog
import loginregister.LoginRegisterType

internal class LoginStatusClickListener(
    private val fragment: LoginViewImpl,
    private val loginStatus: LoginRegisterType,
    private val loginCallback: LoadingDialog?
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.lazyLoginHandler.value
            .handleLoginResult(
                loginCallback,
                loginStatus,
                fragment.sessionKey
            )
    }
}
