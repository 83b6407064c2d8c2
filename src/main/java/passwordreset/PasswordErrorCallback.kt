/*
 * As a Runnable it can be queued and run later; running it only calls showError with the stored
 * message.
 */
package passwordreset

import com.torlanix.module.login.forceresetpassword.ForceResetPasswordFragment

/** Shows errorMessage on the forced reset's password box (run once the box is laid out). */
class PasswordErrorCallback(
    private val fragment: ForceResetPasswordFragment,
    private val errorMessage: String,
) : Runnable {
    override fun run() = fragment.passwordInputBox.showError(errorMessage)
}
