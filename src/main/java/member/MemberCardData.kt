package member

import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.CrmShopMemberCardData
import com.torlanix.data.model.brivanor.StickerPointInfo
import com.torlanix.data.model.brivanor.TotalBalancePointData
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.data.model.brivanor.VipMemberDisplayLinkData
import com.torlanix.data.model.brivanor.VipMemberInfo
import com.torlanix.data.model.brivanor.VipShopMemberCard

/**
 * 會員卡相關顯示資訊
 *
 * @property memberTierCalculateDescription 階等訊息說明
 * @property vipMemberInfo VIP 會員資訊
 * @property vipShopMemberCard VIP 會員電子卡
 * @property crmMemberTier CRM 會員階層資訊
 * @property crmShopMemberCardData CRM 會員電子卡
 * @property isCRM 是否為 CRM 用戶
 * @property totalBalancePointData 點數資訊
 * @property vipMemberDisplaySettingsData VIP 會員卡顯示設定
 * @property barcodeCustomLinkData 自訂條碼連結
 * @property stickerPointInfo 貼紙點數資訊
 * @property hasCarrierCode 是否有載具條碼
 */
data class MemberCardData(
    var memberTierCalculateDescription: String? = null,
    var vipMemberInfo: VipMemberInfo? = null,
    var vipShopMemberCard: VipShopMemberCard? = null,
    var crmMemberTier: CrmMemberTier? = null,
    var crmShopMemberCardData: CrmShopMemberCardData? = null,
    var isCRM: Boolean = false,
    var totalBalancePointData: TotalBalancePointData? = null,
    var vipMemberDisplaySettingsData: VIPMemberDisplaySettingsData? = null,
    var barcodeCustomLinkData: VipMemberDisplayLinkData? = null,
    var stickerPointInfo: StickerPointInfo? = null,
    var hasCarrierCode: Boolean = false,
) : MemberCardSource
