/*
 * Takes a card and opens a point-transfer bottom sheet that lists the other normal cards as
 * targets. The card's points and the currently selected card go into the sheet's arguments. When
 * the user confirms in the sheet, the view model is asked to move points from this card to the
 * chosen code, and the sheet is dismissed. All of this runs as the block of runOperation with
 * TransferPoint.
 */
package app.brivanor.cardmanager

import android.os.Bundle
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.brivanor.v3.cardmanager.CardManagerState
import com.torlanix.brivanor.v3.cardmanager.MemberCardItem
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.cardmanager.pointtransfer.CardPointTransferBottomSheet
import app.bundle.args.CardListItem
import json.JsonSerializers
import java.math.BigDecimal

class TransferPointAction(
    private val fragment: MemberCardManagerFragment,
) : (MemberCardItem) -> Unit {
    override fun invoke(card: MemberCardItem) {
        fragment.viewModel.runOperation(MembershipCardOperationType.TransferPoint) {
            val onlineCard = fragment.viewModel.selectedCard()
            val state = fragment.cardManagerState.value
            // Drops the source card and any non-Normal cards. The first remaining card is marked
            // default by position only: for cards [A (source), B, C], B gets isDefault true.
            val cardList = state.cards
                .filter { it.type == CardManagerState.CardType.Normal && it.code != card.code }
                .mapIndexed { index, card ->
                    CardListItem(
                        code = card.code,
                        name = card.name,
                        subtitle = card.subtitle,
                        isDefault = (index == 0),
                    )
                }
            // A null point count is sent as zero, and a missing selected card is sent as an empty
            // name and code.
            val transferPoint = card.point ?: BigDecimal.ZERO
            val onlineCardName = onlineCard?.name ?: ""
            val onlineCardCode = onlineCard?.code ?: ""

            val pointBottomSheet = CardPointTransferBottomSheet().apply {
                arguments = Bundle().apply {
                    // The list is sent as Gson JSON text and the points as a serializable
                    // BigDecimal.
                    putString("arg_card_list", JsonSerializers.gson.toJson(cardList))
                    putSerializable("arg_transfer_point", transferPoint)
                    putString("arg_online_card_name", onlineCardName)
                    putString("arg_online_card_code", onlineCardCode)
                }
                confirmListener = { targetCardCode ->
                    fragment.viewModel.transferPoint(card.code, targetCardCode)
                    dismiss()
                }
            }
            pointBottomSheet.show(fragment.requireActivity().supportFragmentManager, "CardPointTransferBottomSheet")
        }
    }
}
