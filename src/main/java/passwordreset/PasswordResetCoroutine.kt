/*
 * Invoked as a suspend function with a scope. It turns loading on, sends the reset through
 * ApiClientProvider's API with the shop id, and reports the outcome to the presenter's fragment.
 */
package passwordreset

import android.content.Context
import app.webapi.continuation.ApiClientProvider
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.module.login.forceresetpassword.ForceResetPasswordPresenter
import kotlinx.coroutines.CoroutineScope
import reporting.ErrorReporter

/**
 * Sets the signed-in member's new password at the shop (the current one where the form asks for it;
 * the forced reset's doesn't: null): done, the sign-in goes on; refused, the shop's message shows on
 * the password box.
 */
class PasswordResetCoroutine(
    private val logErrors: Boolean,
    private val currentPassword: String?,
    private val context: Context,
    private val presenter: ForceResetPasswordPresenter,
    private val newPassword: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val fragment = presenter.fragment
        presenter.loading(true)
        try {
            val answer = ApiClientProvider.getApi().resetTorlaNixMemberPassword(currentPassword, newPassword, AppConfig.getShopId())
            // Success only when ReturnCode equals PASSWORD_SET as text; any other code shows the
            // shop's message, or the busy text when that message is empty.
            if (answer.ReturnCode == PASSWORD_SET) fragment.onPasswordReset(answer.Message)
            else fragment.passwordInputBox.showError(answer.Message.ifEmpty { context.getString(R.string.alert_system_busy) })
        } catch (t: Throwable) {
            // Failures are reported only when logErrors is set, but the user always sees the busy
            // text.
            if (logErrors) ErrorReporter.report(t)
            fragment.passwordInputBox.showError(context.getString(R.string.alert_system_busy))
        } finally {
            // Runs on every path, so the loading state is always cleared.
            presenter.loading(false)
        }
    }

    companion object {
        const val PASSWORD_SET = "API3171"
    }
}
