/*
 * Given a text, shows it in the message view and makes the action view copy that same text to the
 * clipboard, using CopyOrSideBarClickListener in its copy mode.
 */
package almefen

import android.view.View
import android.widget.TextView
import com.torlanix.invitecode.InviteCodeFragment

internal class InviteCodeTextBinder(
    private val messageText: TextView,
    private val actionView: TextView,
    private val view: View,
    private val fragment: InviteCodeFragment,
) : (String) -> Unit {

    override fun invoke(text: String) {
        messageText.text = text
        val listener = CopyOrSideBarClickListener(view, text, fragment)
        actionView.setOnClickListener(listener)
    }
}
