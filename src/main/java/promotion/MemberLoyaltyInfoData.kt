package promotion

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import java.math.BigDecimal
import member.MemberCardSource

/**
 * The member's points (and what they are worth), store credit and stamps, with the member zone's
 * settings that say which of them show.
 */
class MemberLoyaltyInfoData(
    val myPoint: BigDecimal?,
    val settings: VIPMemberDisplaySettingsData,
    val pointsToDollars: BigDecimal?,
    val isShowStoreCredit: Boolean,
    val storeCredit: BigDecimal?,
    val isShowStampPoint: Boolean,
    val stampPoint: BigDecimal?,
) : MemberCardSource
