/*
 * Starts LINE login from a BrivaNorFragmentV3 when called with a channel ID. It builds a
 * LineLoginButton that is never added to a layout, sets the default scope, an aggressive bot
 * prompt, the fragment's login delegate and a response handler on it, and then clicks it.
 */
package brivanor

import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.torlanix.base.ui.component.LineLoginButton
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import lineauth.LineLoginScopes

class BrivaNorLineLoginAction(
    private val fragment: BrivaNorFragmentV3,
) : (String) -> Unit {
    override fun invoke(channelId: String) {
        // An empty channel ID starts no login.
        if (channelId.isEmpty()) {
            return
        }
        val lineLoginButton = LineLoginButton(fragment.requireContext())
        lineLoginButton.setFragment(fragment)
        lineLoginButton.setChannelId(channelId)
        val params = LineAuthenticationParams.Builder()
            .scopes(listOf(LineLoginScopes.DEFAULT_SCOPE))
            .botPrompt(LineAuthenticationParams.BotPrompt.aggressive)
            .build()
        lineLoginButton.setAuthenticationParams(params)
        lineLoginButton.setLoginDelegate(fragment.loginDelegateLazy.value)
        lineLoginButton.addAuthenticationCallback(BrivaNorLineLoginResponseHandler(fragment, lineLoginButton))
        // Clicked only after every setting above has been applied.
        lineLoginButton.performClick()
    }
}
