/*
 * A mutable holder that the member zone fills section by section. Most sections start as empty
 * model objects, so readers can dereference them at once; the optional ones stay null until set.
 * mDisplayName and vipMemberDisplaySettingsData are derived and read through the current objects,
 * so replacing a section changes what they return.
 */
package com.torlanix.brivanor.v2

import com.torlanix.data.model.brivanor.BrivanorSettingListReturnCode
import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.data.model.brivanor.CrmShopMemberCard
import com.torlanix.data.model.brivanor.EmployeeReferralInfo
import com.torlanix.data.model.brivanor.FullCostGift
import com.torlanix.data.model.brivanor.LineBindingDisplay
import com.torlanix.data.model.brivanor.MembershipCardInfo
import com.torlanix.data.model.brivanor.PresentStatus
import com.torlanix.data.model.brivanor.ShippingStatus
import com.torlanix.data.model.brivanor.StoreCreditAccountData
import com.torlanix.data.model.brivanor.TotalBalancePointData
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipMemberDisplayLink
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.data.model.brivanor.LineJoiningRewardInfoData
import opencard.OpenCardV2PresentStatus

/** Everything the member zone shows, as loaded from the shop (or from the device's copy offline). */
class BrivaNorV2Data {
    /** The member's name as shown: the one set, else the VIP data's. */
    var mDisplayName: String? = null
        get() = field ?: mVipMemberDataRoot.datum.vipMemberInfo?.fullName
    /**
     * mDisplayName falls back to this root's datum.vipMemberInfo, so with a fresh root and no set
     * name it returns null. A set name wins even when empty, since only null falls back.
     */
    var mVipMemberDataRoot = VipMemberDataRoot()
    var mCrmMemberTierData = CrmMemberTierData()
    var mCrmShopMemberCard = CrmShopMemberCard()
    var mVipMemberDisplaySettings = VIPMemberDisplaySettings()
    var mVipMemberDisplayLink = VipMemberDisplayLink()
    var mShippingStatus = ShippingStatus()
    /**
     * Null until set, unlike the sections above; readers must check.
     */
    var mTotalBalancePoint: TotalBalancePointData? = null
    var mMembershipCardInfo = MembershipCardInfo()
    var mEmployeeReferralInfo: EmployeeReferralInfo = EmployeeReferralInfo()
    var mFullCostGift: FullCostGift? = null
    var mStoreCreditAccountData: StoreCreditAccountData? = null
    var mCrmMemberPromotion: PromotionDiscount? = null
    /** The member collections the member is in, which its level's promotions are chosen by. */
    var mPromotionFilterList: List<String>? = null
    var mOpenCardPresentStatus: PresentStatus? = null
    var mNonVipOpenCardPresentStatus: PresentStatus? = null
    var mBirthdayPresentStatus: PresentStatus? = null
    var mOpenCardV2PresentStatus: OpenCardV2PresentStatus? = null
    /**
     * Starts as an empty setting list, never null.
     */
    var mBrivanorSettings = BrivanorSettingListReturnCode()
    /**
     * Both flags start false until the loaded data sets them.
     */
    var mIsShowRewardPoint = false
    var mIsLineBound = false
    var mLineBindingDisplay: LineBindingDisplay? = null
    var mLineJoiningRewardInfo: LineJoiningRewardInfoData? = null

    /** The member's photo; empty when it has none. */
    var mAvatarUrl: String = ""

    /**
     * Keeps no copy: it reads Data from whatever mVipMemberDisplaySettings holds now.
     */
    val vipMemberDisplaySettingsData: VIPMemberDisplaySettingsData
        get() = mVipMemberDisplaySettings.Data
}
