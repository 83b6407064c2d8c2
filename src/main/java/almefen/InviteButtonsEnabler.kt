/*
 * Enables or disables the invite and copy buttons together from one boolean, so both always end in
 * the same state. Enabling hands each button to InviteCodeFragment.enableButton. Disabling tints
 * each background #dddddd, sets white text and turns the button off.
 */
package almefen

import android.graphics.Color
import android.widget.TextView
import com.torlanix.invitecode.InviteCodeFragment

internal class InviteButtonsEnabler(
    private val fragment: InviteCodeFragment,
    private val inviteButton: TextView,
    private val copyButton: TextView,
) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        if (enabled) {
            InviteCodeFragment.enableButton(fragment, inviteButton)
            InviteCodeFragment.enableButton(fragment, copyButton)
        } else {
            inviteButton.background.setTint(Color.parseColor("#dddddd"))
            inviteButton.setTextColor(Color.parseColor("#ffffff"))
            inviteButton.setEnabled(false)
            copyButton.background.setTint(Color.parseColor("#dddddd"))
            copyButton.setTextColor(Color.parseColor("#ffffff"))
            copyButton.setEnabled(false)
        }
    }
}
