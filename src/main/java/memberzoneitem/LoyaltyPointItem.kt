package memberzoneitem

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.data.model.brivanor.VipMemberInfo
import java.math.BigDecimal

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
)
