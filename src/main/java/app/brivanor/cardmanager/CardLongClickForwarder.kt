/*
 * Passes a long-pressed member card to the state's onCardLongClick callback, doing nothing when it
 * is null.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.CardManagerState
import com.torlanix.brivanor.v3.cardmanager.MemberCardItem

class CardLongClickForwarder(val listener: CardManagerState) :
    (MemberCardItem) -> Unit {
    override fun invoke(cardData: MemberCardItem) {
        listener.onCardLongClick?.invoke(cardData)
    }
}
