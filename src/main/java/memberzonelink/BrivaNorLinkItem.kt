package memberzonelink

import com.torlanix.brivanor.models.MemberConsumeInfo
import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.EmployeeReferralInfo
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipMemberDisplayLinkData

/** A link row of the member zone; what it opens follows its type. */
class BrivaNorLinkItem(val type: Type) {
    var vipMemberDataRoot: VipMemberDataRoot? = null
    var crmMemberTier: CrmMemberTier? = null
    var consumeInfoList: List<MemberConsumeInfo>? = null
    var employeeReferralInfo: EmployeeReferralInfo? = null

    /** The shop's own link, for the display link types. */
    var displayLink: VipMemberDisplayLinkData? = null

    enum class Type {
        LoyaltyPoint,
        PribeBexExchange,
        StoreCreditManagement,
        OpenCard,
        NonVIPOpenCard,
        Birthday,
        RewardPoint,
        BrireDex,
        MemberInfo,
        DrateRa,
        CrmShopMemberCardDescription,
        LevelDescription,
        VipMemberOtherInfo,
        Question,
        ShopQA,
        LocationBook,
        Invoice,
        EmployeeReferralCodeInfo,
        MemberRight,
        CreditCardCommon,
        ChangePassword,
        VipMemberCode,
        Logout,
        DeleteAccountEntry,
        VipMemberDisplayLink,
        CosmedVipMemberDisplayLink,
    }
}
