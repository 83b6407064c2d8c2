/*
 * Turns the end of a LINE sign-in into a view model call: a usable access token starts LINE
 * binding, and any other outcome reports a failed sign-in.
 */
package brivanor

import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.LoginListener
import com.linecorp.linesdk.auth.LineLoginResult
import com.torlanix.base.ui.component.LineLoginButton
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

/** How the member zone's LINE sign-in ended: its access token binds the member's LINE account. */
class BrivaNorLineLoginResponseHandler(private val fragment: BrivaNorFragmentV3, private val button: LineLoginButton) : LoginListener {
    override fun a(result: LineLoginResult) {
        val token = result.f?.a?.a
        // A null or empty token counts as a failure that was not cancelled, so the screen shows
        // the NoLineId binding result.
        if (token.isNullOrEmpty()) fragment.viewModel.onLineLoginFailed(false) else fragment.viewModel.bindLineMember(token)
    }

    /**
     * Only the CANCEL response code passes true, which shows nothing; every other code shows the
     * NoLineId result.
     */
    override fun b(result: LineLoginResult) = fragment.viewModel.onLineLoginFailed(result.a == LineApiResponseCode.CANCEL)
}
