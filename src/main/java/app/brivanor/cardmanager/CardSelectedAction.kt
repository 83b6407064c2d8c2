/*
 * Passes a selected card on to the state's onCardSelected handler; when that handler is null, the
 * selection is dropped.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.CardManagerState
import com.torlanix.brivanor.v3.cardmanager.MemberCardItem

class CardSelectedAction(val manager: CardManagerState) :
    Function1<MemberCardItem, Unit> {
    override fun invoke(card: MemberCardItem) {
        manager.onCardSelected?.invoke(card)
    }
}
