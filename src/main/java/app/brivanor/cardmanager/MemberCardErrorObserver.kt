/*
 * Shows a popup for each error event, using the event's message or else the system-busy string.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import app.handlers.StringResources

class MemberCardErrorObserver(private val fragment: MemberCardManagerFragment) :
    (ErrorMessageEvent) -> Unit {
    override fun invoke(event: ErrorMessageEvent) {
        val dialog = NormalCustomPopup.NormalCustomPopupFactory.create(
            null,
            event.message ?: fragment.requireContext().getString(StringResources.alert_system_busy),
            null
        ).apply {
            // Only the right button gets an action; it is given the event, this popup and the
            // fragment.
            leftListener = null
            rightListener = DismissPopupAction(event,this,fragment)
        }
        dialog.show(fragment.parentFragmentManager, "NormalCustomDialog")
    }
}
