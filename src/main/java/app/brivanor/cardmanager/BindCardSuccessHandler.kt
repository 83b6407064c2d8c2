/*
 * Shows a success popup after a member card is bound. The message is built from the event's bound
 * card and the view model's current card. The confirm and cancel listeners are given the popup
 * itself, so they can act on it or dismiss it.
 */
package app.brivanor.cardmanager

import app.handlers.StringResources
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup
import formatting.PointFormatter
import java.math.BigDecimal

class BindCardSuccessHandler(
    private val fragment: MemberCardManagerFragment,
) : (BindMemberCardSuccessPopupEvent) -> Unit {
    override fun invoke(event: BindMemberCardSuccessPopupEvent) {
        val boundCard = event.lastBoundCard
        val currentCard = fragment.viewModel.getCurrentCard()

        val dialog = MemberCardOperationSuccessPopup.newInstance(
            title = fragment.requireContext().getString(StringResources.member_card_manager_bind_card_success_popup_title),
            message = fragment.requireContext().getString(
                StringResources.member_card_manager_bind_card_success_popup_message,
                PointFormatter.format(boundCard.points ?: BigDecimal.ZERO),
                currentCard?.cardName ?: "",
                currentCard?.cardNumber,
                currentCard?.cardName ?: "",
            ),
        ).also {
            // Confirm hands the bound card, the possibly null current card and this popup to the
            // transfer action.
            it.confirmListener = TransferCardPointsAction(fragment, boundCard, currentCard, it)
            it.cancelListener = BindCardCancelListener(it)
        }

        dialog.show(
            fragment.parentFragmentManager,
            "MemberCardOperationSuccessPopup"
        )
    }
}
