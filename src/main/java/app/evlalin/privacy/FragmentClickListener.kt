/*
 * Sends a view click to one of three fragment-specific handlers chosen by actionId. Action 0
 * forwards to the privacy dialog's cancel callback. Action 1 checks the entered password and
 * submits it through the login presenter. Any other id triggers back navigation.
 */
package app.evlalin.privacy

import android.view.View
import androidx.fragment.app.Fragment
import app.globalization.LoadingDialog
import app.login.password.LoginLaunchLambda
import com.torlanix.brivanor.evlalin.LineBindingPrivacyDialog
import com.torlanix.module.login.password.LoginPasswordFragment
import com.torlanix.switchCurrency.SwitchCurrencyFragment
import dialog.KeyboardUtil
import kotlinx.coroutines.launch
import util.ImageUrlHelper

class FragmentClickListener(
    val fragment: Fragment,
    val actionId: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Each branch casts the fragment to the type its action expects, so a mismatched fragment
        // and actionId pair throws ClassCastException.
        when (actionId) {
            0 -> {
                (fragment as LineBindingPrivacyDialog).onCancelClick?.invoke()
            }
            1 -> {
                val source = fragment as LoginPasswordFragment
                KeyboardUtil.hideKeyboard(source.requireHostActivity(), source.passwordInput)
                val enteredPassword = source.passwordInput!!.text!!
                val presenter = source.mLoginPasswordPresenter
                val loadingDialog = LoadingDialog(source.requireContext()).build()
                presenter.view.clearErrorState()
                // The error state and verifying flag are reset before the empty check, so they are
                // cleared even for an empty password. The loading dialog is built on every click
                // but is only passed on when a launch happens.
                presenter.isVerifying = false
                if (ImageUrlHelper.isNullOrEmpty(enteredPassword)) {
                    presenter.view.showEmptyPasswordError()
                    presenter.view.onPasswordEmpty()
                } else {
                    presenter.scope.launch(block = LoginLaunchLambda(true, presenter, enteredPassword, loadingDialog))
                }
            }
            else -> {
                (fragment as SwitchCurrencyFragment).activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }
}
