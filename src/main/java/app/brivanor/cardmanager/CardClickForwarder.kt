/*
 * Passes a clicked member card to the state's onCardClick callback, doing nothing when that
 * callback is null.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.CardManagerState
import com.torlanix.brivanor.v3.cardmanager.MemberCardItem

class CardClickForwarder(val listener: CardManagerState) :
    (MemberCardItem) -> Unit {
    override fun invoke(cardData: MemberCardItem) {
        listener.onCardClick?.invoke(cardData)
    }
}
