/*
 * Shows a success popup after a card is unbound. The title and message come from string resources,
 * and the message is filled with the unbound card's name, code and formatted points. A null point
 * value is formatted as zero, so the message always carries a number. The popup gets a confirm
 * listener holding the fragment and the popup, has its cancel listener cleared, and is shown on
 * the fragment's parent manager.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup
import java.math.BigDecimal
import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup.MemberCardOperationSuccessPopupFactory
import app.handlers.StringResources
import util.PointFormatter

class UnbindSuccessPopupLambda(
    val fragment: MemberCardManagerFragment,
) : (ShowUnbindSuccessPopup) -> Unit {

    override fun invoke(successEvent: ShowUnbindSuccessPopup) {
        val unboundCard = successEvent.unboundCard
        val factory = MemberCardOperationSuccessPopupFactory
        val title = fragment.requireContext().getString(
            StringResources.member_card_manager_unbind_success_popup_title
        )
        val message = fragment.requireContext().getString(
            StringResources.member_card_manager_unbind_success_popup_message,
            unboundCard.name,
            unboundCard.code,
            unboundCard.pointValue?.let { PointFormatter.format(it) }
                ?: BigDecimal.ZERO.let { PointFormatter.format(it) }
        )
        val popup: MemberCardOperationSuccessPopup = factory.newInstance(title, message)

        val confirmListener = UnbindSuccessConfirmListener(fragment, popup)
        popup.confirmListener = confirmListener
        popup.cancelListener = null
        val fm = fragment.parentFragmentManager
        popup.show(fm, "MemberCardOperationSuccessPopup")
    }
}
