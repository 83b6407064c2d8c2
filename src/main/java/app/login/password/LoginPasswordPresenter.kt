/*
 * Drives the password step of login. It takes requests from the view, calls the repository through
 * coroutines or Rx subscriptions, and reports results back to the view. Every launched coroutine
 * is a child of job, so cancelling job stops them all. Rx subscriptions are gathered in the shared
 * CompositeDisposableHelper. isVerifying is set from outside, by the reset dialog, and is passed
 * on to the view with the phone verify status.
 */
package app.login.password

import androidx.annotation.VisibleForTesting
import analytics.Analytics
import app.globalization.LoadingDialog
import brivanor.rx.AfterLoginHelper
import com.torlanix.data.model.login.MultiFactorAuthField
import kotlinx.coroutines.launch
import util.CompositeDisposableHelper
import g5.RxSubscribers
import com.torlanix.data.model.login.LoginReturnCode
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class LoginPasswordPresenter(
    val mAfterLoginHelper: AfterLoginHelper,
    val mLoginPasswordDelegate: LoginPasswordView,
    val repo: LoginPasswordRepo,
    val mCompositeDisposableHelper: CompositeDisposableHelper,
    val loginManager: AfterLoginHelper
) {
    /**
     * Set to true by ResetPasswordDialogClickListener before verification starts; forwarded here
     * unchanged.
     */
    var isVerifying: Boolean = false
    /**
     * Only read in this class, never changed.
     */
    var isResendRequired: Boolean = false
    val logTag: String = Analytics.AnalyticsHolder.tag()
    val job: CompletableJob = Job()
    /**
     * Dispatchers.Main keeps the view calls made by these coroutines on the main thread.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Aliases only: view is the same object as mLoginPasswordDelegate, and repository is the same
     * object as repo.
     */
    val view: LoginPasswordView get() = mLoginPasswordDelegate
    val repository: LoginPasswordRepo get() = repo

    /** Signs in with the password entered. */
    fun login(password: String, authInfo: LoadingDialog?) {
        view.showLoading()
        // Loading is shown before launching, so it appears before the coroutine is dispatched.
        scope.launch { LoginLaunchLambda(true, this@LoginPasswordPresenter, password, authInfo)() }
    }

    /** A forgotten password: the shop's identity check (MFA) when it has one, else a reset by SMS. */
    fun forgetPassword() {
        // true means a failure is reported as well as shown.
        scope.launch { checkResetPasswordMfaCoroutine(true) }
    }

    fun resetPasswordBySms() {
        view.showLoading()
        // Added to the helper so this request can be disposed along with the presenter's other Rx
        // work.
        mCompositeDisposableHelper.add(repo.createResetPasswordRequest().subscribeWith(RxSubscribers.subscriber(LoginResultHandler(this))))
    }

    /** The identity check's fields, with what the member entered, go to the shop. */
    suspend fun setAuthField(fields: List<MultiAuthFieldWrapper>) =
        ConfirmResetPasswordMfaLambda(true, this, fields.map { MultiFactorAuthField(it.fieldName, it.isUsing, view.getAuthFieldValue(it.fieldName)) })()

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun verifyPhoneForResetPassword() {
        val observable = repo
            .getPhoneDialVerifyStatus("ResetPassword")
        // hideLoading runs for every return code, including codes that match no branch below.
        val disposable = observable.subscribeWith(RxSubscribers.subscriber { returnCode: LoginReturnCode ->
            mLoginPasswordDelegate.hideLoading()
            // API3041 and API3042 are handled the same way: both pass the data and the two flags
            // to the view. API3049 shows the server's message. Any other code only hides the
            // loading.
            if ("API3041" == returnCode.ReturnCode) {
                mLoginPasswordDelegate.onPhoneDialVerifyStatus(
                        returnCode.Data,
                        isVerifying,
                        isResendRequired
                )
            } else if ("API3042" == returnCode.ReturnCode) {
                mLoginPasswordDelegate.onPhoneDialVerifyStatus(
                        returnCode.Data,
                        isVerifying,
                        isResendRequired
                )
            } else if ("API3049" == returnCode.ReturnCode) {
                mLoginPasswordDelegate.showMessage(returnCode.Message)
            }
        })
        mCompositeDisposableHelper.add(disposable)
    }

}
