/*
 * Stand-in for the payments wallet SDK (served by no registry): the OTP page as the wallet's
 * fragment (arguments: the session's access token and member, and whether a forgotten passcode
 * asks for the code). It sends a code by SMS to the member's phone through the app's OtpViewModel
 * (OtpCodeSender for a new login, WalletRepoAdapter for a forgotten passcode), shows a refused
 * send's dialog through the app's DialogTypeHandler and verifies the code entered
 * (AuthorizedWalletRepo); onVerified gets the grant.
 */
package com.payments91app.sdk.wallet

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.wallet.ui.AuthorizedWalletRepo
import app.wallet.ui.DialogTypeHandler
import app.wallet.ui.ErrorMessageType
import app.wallet.ui.Navigator
import app.wallet.ui.OtpViewModel
import app.wallet.ui.SendCodeApi
import app.wallet.ui.WalletRepoAdapter
import kotlinx.coroutines.launch

class WalletRequestScreen : WalletScreen(), OtpPage {
    var onVerified: (String?) -> Unit = {}

    override var viewModelLazy: Lazy<OtpViewModel<*>> = lazy { error("the OTP page has no view yet") }
        private set

    /** The page's SMS code sender (the app's OtpViewModel), under the name the app's listeners use. */
    val viewModel: OtpViewModel<*> get() = viewModelLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val accessToken = args.getString(TOKEN).orEmpty()
        val user = UserProfile(args.getString(USER).orEmpty())
        val repo = wallet.viewModel.repository
        val otp = AuthorizedWalletRepo(repo, accessToken, user)
        val sender: SendCodeApi<CodeResult> = if (args.getBoolean(FORGET)) WalletRepoAdapter(repo, accessToken, user) else OtpCodeSender(otp)
        @Suppress("UNCHECKED_CAST")
        val model = ViewModelProvider(this, viewModelFactory { initializer { OtpViewModel(sender) } })[OtpViewModel::class.java] as OtpViewModel<CodeResult>
        val input = EditText(requireContext()).apply { tag = "otp.input"; hint = "Code"; inputType = InputType.TYPE_CLASS_NUMBER }
        val status = TextView(requireContext()).apply { tag = "otp.status" }
        val dialogs = DialogTypeHandler(this)
        model.sendResult.observe(viewLifecycleOwner) { status.text = "A code was sent to your phone" }
        model.paymentState.observe(viewLifecycleOwner) { dialogs(it) }
        viewModelLazy = lazyOf(model)
        val send = wallet.button("otp.send", "Send code by SMS") {}.apply { setOnClickListener(app.payment.views.OtpClickListener(this@WalletRequestScreen)) }
        val verify = wallet.button("otp.verify", "Verify") {
            viewLifecycleOwner.lifecycleScope.launch {
                when (val result = otp.verifyCode("SMS", input.text.toString())) {
                    is MultipassLoginResult.Success -> onVerified(result.data.grantCode)
                    is MultipassLoginResult.Error -> otp.createVerifyErrorData(result.code).let {
                        when (it.errorMessageType) {
                            ErrorMessageType.Incorrect -> status.text = "The code is incorrect"
                            ErrorMessageType.Invalid -> status.text = "The code is no longer valid: send a new one"
                            null -> Navigator.showDialog(requireActivity(), it.errorDialogType, result.message.ifEmpty { result.code })
                        }
                    }
                }
            }
        }
        return wallet.column(send, input, verify, status)
    }

    companion object {
        const val TOKEN = "otp.token"
        const val USER = "otp.user"
        const val FORGET = "otp.forget"
    }
}
