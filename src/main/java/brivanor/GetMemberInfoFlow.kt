/*
 * Fetches a shop's member info on the IO dispatcher, parses it, and emits exactly one
 * MemberProfile holding the avatar URL and the default membership card, if there is one.
 */
package brivanor

import api.fetchMemberInfo
import com.torlanix.data.model.brivanor.MemberInfoData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import network.ResponseParser
import promotion.MemberProfile

suspend fun FlowCollector<MemberProfile>.getMemberInfoFlow(shopId: Int) {
    // Only the fetch moves to Dispatchers.IO; parsing and emit run in the collector's context.
    val memberInfoData =
        ResponseParser.parse(withContext(Dispatchers.IO) { fetchMemberInfo(shopId) }) as MemberInfoData
    val avatarUrl = memberInfoData.data?.avatarUrl ?: ""
    // Keeps the first card marked default. With no data, no cards or no default card the result is
    // null, so membershipCardInfo is null too.
    val defaultMembershipCardData =
        memberInfoData.data?.membershipCards?.filter { it.isDefault }
            ?.firstOrNull()
    val membershipCardInfo =
        defaultMembershipCardData?.let {
            MemberProfile.MembershipCardInfo(
                membershipCardId = it.cardMetaId,
                membershipCardNo = it.membershipCardCode,
                membershipCardBarCode = ""
            )
        }
    emit(
        MemberProfile(
            avatarUrl = avatarUrl,
            membershipCardInfo = membershipCardInfo
        )
    )
}
