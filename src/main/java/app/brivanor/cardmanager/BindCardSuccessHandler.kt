package app.brivanor.cardmanager

import app.handlers.StringResources
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup
import formatting.PointFormatter
import java.math.BigDecimal

/**
 * After a card is bound, shows a success popup offering to transfer points from the bound card.
 */
class BindCardSuccessHandler(
    private val fragment: MemberCardManagerFragment,
) : (BindMemberCardSuccessPopupEvent) -> Unit {
    override fun invoke(event: BindMemberCardSuccessPopupEvent) {
        // Despite the name, this holds the last bound card; its points feed the message.
        val remainingPoints = event.lastBoundCard
        // May be null, so each of its fields falls back in the message.
        val currentPhone = fragment.viewModel.getCurrentCard()

        val dialog = MemberCardOperationSuccessPopup.newInstance(
            title = fragment.requireContext().getString(StringResources.member_card_manager_bind_card_success_popup_title),
            message = fragment.requireContext().getString(
                StringResources.member_card_manager_bind_card_success_popup_message,
                PointFormatter.format(remainingPoints.points ?: BigDecimal.ZERO),
                currentPhone?.cardName ?: "",
                currentPhone?.cardNumber,
                currentPhone?.cardName ?: "",
            ),
        ).also {
            // Confirming starts a transfer from the bound card toward the current card.
            it.confirmListener = TransferCardPointsAction(fragment, remainingPoints, currentPhone, it)
            it.cancelListener = BindCardCancelListener(it)
        }

        dialog.show(
            fragment.parentFragmentManager,
            "MemberCardOperationSuccessPopup"
        )
    }
}
