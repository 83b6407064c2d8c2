/*
 * Runs whenever the dialog is dismissed, however that happens. It passes the stored login type and
 * callback, plus the fragment's sessionKey, to handleLoginResult on
 * fragment.lazyLoginHandler.value.
 */
package app.account.view

import android.content.DialogInterface
import app.globalization.LoadingDialog
import loginregister.LoginRegisterType

internal class LoginStatusDismissListener(
    private val fragment: LoginViewImpl,
    private val loginStatus: LoginRegisterType,
    private val loginCallback: LoadingDialog?
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        fragment.lazyLoginHandler.value
            .handleLoginResult(
                loginCallback,
                loginStatus,
                fragment.sessionKey
            )
    }
}
