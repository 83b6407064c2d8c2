package app.login.password

import androidx.annotation.VisibleForTesting
import app.analytics.Analytics
import brivanor.rx.AfterLoginHelper
import app.login.manager.LoginManager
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
    val loginManager: LoginManager
) {
    var isVerifying: Boolean = false
    var isResendRequired: Boolean = false
    val logTag: String = Analytics.AnalyticsHolder.tag()
    /**
     * Cancelling this job cancels every coroutine launched from the scope.
     */
    val job: CompletableJob = Job()
    /**
     * Coroutines here run on the main thread, so they may touch views directly.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun verifyPhoneForResetPassword() {
        val observable = repo
            .getPhoneDialVerifyStatus("ResetPassword")
        // Loading is hidden for any return code; codes other than API3041, API3042 and API3049 get
        // no further feedback.
        val disposable = observable.subscribeWith(RxSubscribers.subscriber { returnCode: LoginReturnCode ->
            mLoginPasswordDelegate.hideLoading()
            // API3041 and API3042 are handled identically, passing the current verifying and
            // resend flags to the view.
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
