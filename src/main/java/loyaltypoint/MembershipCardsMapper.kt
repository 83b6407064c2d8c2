/*
 * Joins the user's membership cards with their metadata into display wrappers, and picks the
 * member code as it goes. Each card's title and image come from the first meta entry whose id
 * equals the card's cardMetaId. Without a match, both become empty strings.
 */
package loyaltypoint

import com.torlanix.data.model.brivanor.MemberInfoData
import com.torlanix.data.model.brivanor.MembershipCardMeta

class MembershipCardsMapper(private val viewModel: LoyaltyPointViewModel) :
    Function2<MemberInfoData, MembershipCardMeta, List<MemberCardWrapper>> {
    override fun invoke(t1: MemberInfoData, t2: MembershipCardMeta): List<MemberCardWrapper> {
        // A null data block or null card list gives an empty list. No member code is chosen then.
        return if (t1.data == null || t1.data.membershipCards == null) emptyList() else t1.data.membershipCards.map { card ->
            val cardMeta: MembershipCardMeta.CardMeta? =
                t2.data?.firstOrNull { it.id == card.cardMetaId }

            // Only fills memberCode while it is null, and only from a default card, so an existing
            // code is kept. Example: cards A (not default) then B (default), with memberCode null.
            // A compares against null, then B sets memberCode to B and is selected.
            viewModel.memberCode = viewModel.memberCode ?: card.membershipCardCode.takeIf { card.isDefault }

            MemberCardWrapper(
                title = cardMeta?.title.orEmpty(),
                code = card.membershipCardCode,
                imageUrl = cardMeta?.imageUrl.orEmpty(),
                isDefault = card.isDefault,
                isOnlineCard = card.isOnline,
                isSelected = card.membershipCardCode == viewModel.memberCode
            )
        }
    }
}
