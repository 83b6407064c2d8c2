/*
 * Routes the outcome of a Facebook sign-in: success goes to the helper's callback and errors go to
 * the reporter.
 */
package facebook

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import reporting.ErrorReporter

/** Hands a Facebook sign-in's access token to the helper's result callback; a cancel does nothing. */
class FacebookLoginCallbackAdapter(private val helper: FacebookLoginHelper) : FacebookCallback<LoginResult> {
    override fun onSuccess(result: LoginResult) {
        // The callback is read at the moment of success, and with no callback set the token is
        // dropped.
        helper.resultCallback?.invoke(result.accessToken.token)
    }

    override fun onCancel() = Unit

    override fun onError(error: FacebookException) = ErrorReporter.report(error)
}
