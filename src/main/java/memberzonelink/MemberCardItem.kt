/*
 * Collects everything the large member card shows. position is fixed at creation, and every other
 * field is filled in one by one afterwards. All fields start as null, false or empty text, so the
 * card must show sensibly with any of them still unset.
 */
package memberzonelink

import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.CrmShopMemberCardData
import com.torlanix.data.model.brivanor.StickerPointInfo
import com.torlanix.data.model.brivanor.TotalBalancePointData
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.data.model.brivanor.VipMemberDisplayLinkData
import com.torlanix.data.model.brivanor.VipMemberInfo
import com.torlanix.data.model.brivanor.VipShopMemberCard

/** The large member card: its holder, card, points and the link its barcode button opens. */
class MemberCardItem(val position: Int) {
    var displayName: String? = null
    var vipMemberInfo: VipMemberInfo? = null
    var vipShopMemberCard: VipShopMemberCard? = null
    var totalBalancePoint: TotalBalancePointData? = null
    var displaySettings: VIPMemberDisplaySettingsData? = null
    var memberCardDisplayLink: VipMemberDisplayLinkData? = null
    var stickerPointInfo: StickerPointInfo? = null
    var crmMemberTier: CrmMemberTier? = null
    var crmShopMemberCardData: CrmShopMemberCardData? = null
    /**
     * Both flags start false: until they are set, the CRM tier counts as unavailable and the
     * member as not accessible.
     */
    var isCrmMemberTierAvailable = false
    var isMemberAccessible = false

    /** The member's photo; empty when it has none. */
    var avatarUrl = ""
}
