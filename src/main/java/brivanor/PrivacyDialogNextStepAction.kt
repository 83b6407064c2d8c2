package brivanor

import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.LineLoginApi
import com.linecorp.linesdk.LoginListener
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginResult
import com.torlanix.brivanor.evlalin.LineBindingPrivacyDialog
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

/**
 * The member agrees: the privacy dialog closes and LINE's sign-in starts for the shop's channel,
 * asking to add the shop as a friend. Its access token binds the member's LINE account.
 */
class PrivacyDialogNextStepAction(
    private val fragment: BrivaNorFragmentV3,
    private val dialog: LineBindingPrivacyDialog,
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        val viewModel = fragment.viewModel
        val channelId = viewModel.repository.lineChannelId
        if (channelId.isEmpty()) {
            viewModel.onLineLoginFailed(false)
            return
        }
        fragment.loginDelegateLazy.value.register(REQUEST_CODE, object : LoginListener {
            override fun a(result: LineLoginResult) {
                val token = result.f?.a?.a
                if (token.isNullOrEmpty()) viewModel.onLineLoginFailed(false) else viewModel.bindLineMember(token)
            }

            override fun b(result: LineLoginResult) = viewModel.onLineLoginFailed(result.a == LineApiResponseCode.CANCEL)
        })
        val params = LineAuthenticationParams(
            LineAuthenticationParams.c_2().apply {
                a = listOf(Scope.PROFILE, Scope.OPENID_CONNECT)
                b = LineAuthenticationParams.b_2.aggressive
            },
        )
        @Suppress("DEPRECATION")
        fragment.startActivityForResult(LineLoginApi.getLoginIntent(fragment.requireContext(), channelId, params), REQUEST_CODE)
    }

    companion object {
        /** The request code of the member zone's LINE sign-in. */
        const val REQUEST_CODE = 8194
    }
}
