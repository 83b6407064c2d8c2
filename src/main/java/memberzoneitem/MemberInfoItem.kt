package memberzoneitem

import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.CrmShopMemberCardData
import com.torlanix.data.model.brivanor.EmployeeReferralInfo
import com.torlanix.data.model.brivanor.FullCostGift
import com.torlanix.data.model.brivanor.ShippingStatus
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipMemberDisplayLinkData
import com.torlanix.data.model.brivanor.VipShopMemberCard

/** The member's card in the member zone: name, level, card image and what the shop shows beside it. */
class MemberInfoItem(
    val displayName: String?,
    val datum: VipMemberDataRoot.Datum,
    val vipShopMemberCard: VipShopMemberCard?,
    val crmMemberTier: CrmMemberTier?,
    val crmShopMemberCardData: CrmShopMemberCardData?,
    val isCrmMemberTierAvailable: Boolean,
    val displaySettings: VIPMemberDisplaySettingsData,
    val isMemberAccessible: Boolean,
    val tradesInfo: VipMemberDataRoot.TradesInfo?,
    val shippingStatus: ShippingStatus.Counts?,
    val fullCostGift: FullCostGift.FullCostGiftData?,
    val membershipName: String?,
    val cardImageUrl: String?,
    val employeeReferralInfo: EmployeeReferralInfo,
    val memberCardDisplayLink: VipMemberDisplayLinkData?,
    val isShowShippingStatus: Boolean,
) {
    /** The level shown on the card: the CRM tier's, else the membership card's, else the VIP card's. */
    val levelName: String?
        get() = crmMemberTier?.MemberCardName ?: membershipName ?: vipShopMemberCard?.levelName ?: vipShopMemberCard?.name
}
