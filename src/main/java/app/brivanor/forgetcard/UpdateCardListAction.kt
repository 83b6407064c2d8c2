/*
 * Swaps the bind fragment's adapter items for the result list and redraws the whole list. A null
 * list leaves the adapter unchanged.
 */
package app.brivanor.forgetcard

import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgottenMemberCardBindFragment
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgottenMemberCardsResult

internal class UpdateCardListAction(
    private val fragment: ForgottenMemberCardBindFragment,
) : (ForgottenMemberCardsResult) -> Unit {
    override fun invoke(cardListResult: ForgottenMemberCardsResult) {
        val cardList = cardListResult.list
        if (cardList != null) {
            fragment.adapter.items = cardList
            // A full refresh, since the entire list is replaced.
            fragment.adapter.notifyDataSetChanged()
        }
    }
}
