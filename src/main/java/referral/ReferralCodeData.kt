package referral

import com.torlanix.data.model.referee.RefereeRegisterType

/**
 * What the member is told about an employee referral: redeemable with the register type when it
 * was recorded, otherwise the store (name and tracking name) the member already belongs to.
 */
data class ReferralCodeData(
    val isRedeemable: Boolean,
    val refereeRegisterType: RefereeRegisterType = RefereeRegisterType.None,
    val locationName: String = "",
    val locationGtm: String = "",
)
