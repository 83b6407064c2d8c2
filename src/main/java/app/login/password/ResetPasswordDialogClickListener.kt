/*
 * Handles a reset-password dialog button according to type. Type 0 closes the dialog and starts
 * the reset through the fragment's presenter. Any other type finishes a product page activity.
 */
package app.login.password

import android.content.DialogInterface
import g5.RxSubscribers
import com.torlanix.module.login.password.LoginPasswordFragment
import com.torlanix.product.ProductPageActivity

class ResetPasswordDialogClickListener(
    val obj: Any,
    val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                val fragment = obj as LoginPasswordFragment
                di.dismiss()
                val presenter = fragment.mLoginPasswordPresenter
                presenter.mLoginPasswordDelegate.showLoading()
                // Marks verification as in progress; the presenter later passes this flag to the
                // view.
                presenter.isVerifying = true
                // With no login listener set, no start callback fires.
                presenter.loginManager.loginListener?.onLoginStart()
                val repo = presenter.repo
                // The verify request's result is flat-mapped through ResetPasswordMapper, and the
                // final value goes to ResetPasswordResultHandler.
                val flowable = repo.verifySource.request()
                    .flatMap(RxFunctionAdapter(ResetPasswordMapper(repo), 0))
                val disposable = flowable.subscribeWith(RxSubscribers.subscriber(ResetPasswordResultHandler(presenter)))
                // Adding it to the presenter's helper lets it be disposed with the presenter's
                // other subscriptions.
                presenter.mCompositeDisposableHelper.add(disposable)
            }
            else -> {
                val activity = obj as ProductPageActivity
                activity.finish()
            }
        }
    }
}
