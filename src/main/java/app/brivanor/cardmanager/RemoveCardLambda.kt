package app.brivanor.cardmanager

import android.os.Bundle
import app.handlers.StringResources
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.brivanor.v3.cardmanager.MemberCardItem
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import com.torlanix.brivanor.v3.dialog.UnbindAndTransferPointMemberCardPopup
import java.math.BigDecimal

/**
 * Handles removing a member card. It first fetches the Remove operation settings, then shows one
 * of two confirmation popups. When the Remove setting allows point transfer and the card can
 * transfer points, a transfer popup offers unbinding with or without moving the card's points to a
 * target card found by the view model. Otherwise, a plain popup asks the user to confirm the
 * unbind. Every choice goes back through the fragment's view model, and each popup is shown on the
 * parent fragment manager.
 */
internal class RemoveCardLambda(private val fragment: MemberCardManagerFragment) :
    (MemberCardItem) -> Unit {
    override fun invoke(wrapper: MemberCardItem) {
        // Everything below runs in the callback passed to fetchOperationSettings, and the Remove
        // setting is read inside it through findOperationSetting.
        fragment.viewModel.fetchOperationSettings(MembershipCardOperationType.Remove) {
            val removeCardSettings =
                fragment.viewModel.findOperationSetting(MembershipCardOperationType.Remove)
            // A null setting, a false transfer flag, or a card that cannot transfer points all
            // lead to the plain unbind popup.
            if (removeCardSettings?.isTransferPointEnabled == true && wrapper.canTransferPoint) {
                // The card that receives the points of the removed card
                val cardWrap = fragment.viewModel.findTransferTargetCard()

                val unbindAndTransferPointPopup = UnbindAndTransferPointMemberCardPopup()
                val args = Bundle().apply {
                    // A card with a null point value passes zero.
                    putSerializable("arg_point", wrapper.point ?: BigDecimal.ZERO)
                    // If no target card is found, the card code here and the title below are
                    // passed as empty strings.
                    putString(
                        "arg_card_code",
                        cardWrap?.cardCode.orEmpty()
                    )
                    putString(
                        "arg_card_title",
                        cardWrap?.cardTitle.orEmpty()
                    )
                }
                unbindAndTransferPointPopup.also { it.arguments = args }
                // Both listeners ask the view model to act on the same card and then dismiss the
                // popup. Only this one also moves the points.
                unbindAndTransferPointPopup.unbindAndTransferListener = {
                    fragment.viewModel.unbindCardAndTransferPoint(card = wrapper)
                    unbindAndTransferPointPopup.dismiss()
                }
                unbindAndTransferPointPopup.unbindListener = {
                    fragment.viewModel.unbindCard(card = wrapper)
                    unbindAndTransferPointPopup.dismiss()
                }
                unbindAndTransferPointPopup.show(
                    fragment.parentFragmentManager,
                    "UnbindAndTransferPointMemberCardPopup"
                )
            } else {
                NormalCustomPopup.newInstance(
                    title = fragment.requireContext()
                        .getString(StringResources.member_card_manager_unbind_popup_title),
                    confirmText = fragment.requireContext()
                        .getString(StringResources.member_card_manager_unbind_popup_confirm_text),
                ).also { popup ->
                    popup.cancelListener = PopupDismissCallback(popup)
                    // Confirm unbinds this card through UnbindCardCallback, which gets the
                    // fragment, the card and the popup. Cancel uses PopupDismissCallback with the
                    // same popup.
                    popup.confirmListener = UnbindCardCallback(
                        fragment = fragment,
                        card = wrapper,
                        popup = popup
                    )
                    popup.show(fragment.parentFragmentManager, "NormalCustomDialog")
                }
            }
        }
    }
}
