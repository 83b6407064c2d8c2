/*
 * Function object that takes a card and asks the manager fragment's view model to make that card's
 * code the default. The request is gated through runOperation with the SetDefaultCard type.
 */
package app.brivanor.cardmanager

import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.brivanor.v3.cardmanager.MemberCardItem
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment

class SetDefaultCardAction(
    private val fragment: MemberCardManagerFragment,
) : (MemberCardItem) -> Unit {
    override fun invoke(card: MemberCardItem) {
        fragment.viewModel.runOperation(MembershipCardOperationType.SetDefaultCard) {
            fragment.viewModel.setDefaultCard(card.code)
        }
    }
}
