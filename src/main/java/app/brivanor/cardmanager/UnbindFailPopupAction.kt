/*
 * Shows a popup after a card unbind fails, with a fixed title and message from string resources.
 * The event passed in is not read.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import app.handlers.StringResources

/**
 * 解除卡片失敗
 */
class UnbindFailPopupAction(
    private val fragment: MemberCardManagerFragment,
) : (UnbindFailEvent) -> Unit {
    override fun invoke(unbindFailEvent: UnbindFailEvent) {
        val dialog = NormalCustomPopup.newInstance(
            fragment.requireContext().getString(
                StringResources.member_card_manager_unbind_fail_popup_title
            ),
            fragment.requireContext().getString(
                StringResources.member_card_manager_unbind_fail_popup_message
            ),
        )

        // There is no negative action, and the positive button gets a NormalCustomPopupListener
        // built with this same dialog.
        dialog.negativeListener = null
        dialog.positiveListener = NormalCustomPopupListener(dialog)
        dialog.show(fragment.parentFragmentManager, "NormalCustomDialog")
    }
}
