package memberzoneitem

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.data.model.brivanor.VipMemberInfo
import java.math.BigDecimal
import promotion.MemberLoyaltyInfoData

/** The member's points, what they are worth, sticker points and store credit. */
class LoyaltyPointItem(
    val displaySettings: VIPMemberDisplaySettingsData,
    val points: BigDecimal?,
    val pointsToDollars: BigDecimal?,
    val isLoyaltyPointEnabled: Boolean,
    val stickerPoint: BigDecimal?,
    val vipMemberInfo: VipMemberInfo?,
    val isStoreCreditEnabled: Boolean,
    val storeCreditBalance: BigDecimal?,
) {
    /** What the points row shows: the points and their worth, store credit and stamps (sticker points), as the settings allow. */
    val loyaltyInfo: MemberLoyaltyInfoData
        get() = MemberLoyaltyInfoData(
            points,
            displaySettings,
            pointsToDollars,
            isStoreCreditEnabled,
            storeCreditBalance,
            displaySettings.isEnableStampPoint || stickerPoint != null,
            stickerPoint,
        )
}
