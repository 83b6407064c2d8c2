/*
 * Describes one link row of the member zone. type picks the kind of row, and the mutable fields
 * carry whatever data that row needs; they are set after construction. The read-only properties
 * expose that data under the names the rows read it by. memberCardSource never returns null: when
 * no link was set, each read builds a new, empty VipMemberDisplayLinkData.
 */
package memberzonelink

import com.torlanix.brivanor.models.MemberConsumeInfo
import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.EmployeeReferralInfo
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipMemberDisplayLinkData
import member.MemberCardSource

/** A link row of the member zone; what it opens follows its type. */
class BrivaNorLinkItem(val type: Type) : MemberCardSource {
    /**
     * Every data field starts null, and a row reads only the fields its type uses, so a caller
     * needs to fill in only those.
     */
    var vipMemberDataRoot: VipMemberDataRoot? = null
    var crmMemberTier: CrmMemberTier? = null
    var consumeInfoList: List<MemberConsumeInfo>? = null
    var employeeReferralInfo: EmployeeReferralInfo? = null

    /** The shop's own link, for the display link types. */
    var displayLink: VipMemberDisplayLinkData? = null

    /** The member's VIP data (its status, its codes), for the rows that show them. */
    val memberData: VipMemberDataRoot? get() = vipMemberDataRoot

    /** The member's CRM level, whose end date the level description row marks. */
    val memberLevelDescriptionInfo: CrmMemberTier? get() = crmMemberTier

    /** The shop's own link of a display link row. */
    val memberCardSource: VipMemberDisplayLinkData get() = displayLink ?: VipMemberDisplayLinkData()

    /**
     * Every kind of link row; each item holds exactly one kind, fixed when it is built.
     */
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
        AccountBinding,
    }
}
