/*
 * Shows a popup with a maintenance message whenever a MaintenanceEvent arrives, without reading
 * the event's contents.
 */
package app.brivanor.cardmanager

import app.handlers.StringResources
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class MaintenancePopupHandler(
    private val fragment: MemberCardManagerFragment,
) : (MaintenanceEvent) -> Unit {
    override fun invoke(p1: MaintenanceEvent) {
        val dialog = NormalCustomPopup.newInstance(
            message = fragment.requireContext().getString(StringResources.member_card_manager_function_maintianing),
        )
        // No confirm action is attached. The cancel listener is given the popup itself so it can
        // close it.
        dialog.confirmListener = null
        dialog.cancelListener = MaintenancePopupCloseListener(dialog)
        // Shown on the parent fragment manager under the tag "NormalCustomDialog".
        dialog.show(
            fragment.parentFragmentManager,
            "NormalCustomDialog"
        )
    }
}
