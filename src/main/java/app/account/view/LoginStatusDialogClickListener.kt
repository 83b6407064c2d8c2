/*
 * Hands the stored login status to the login handler when any dialog button is pressed, whatever
 * the value of which.
 */
package app.account.view

import android.content.DialogInterface
import app.globalization.LoadingDialog
import loginregister.LoginRegisterType

class LoginStatusDialogClickListener(
    private val fragment: LoginViewImpl,
    private val loginStatus: LoginRegisterType,
    private val callback: LoadingDialog
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The handler is created on first access through its lazy value.
        fragment.lazyLoginHandler.value.handleLoginResult(
            callback,
            loginStatus,
            fragment.sessionKey
        )
    }

}
