package nm

import referral.ReferralCodeData

/** An employee referral the shop has handled: its code and source to keep, and what the member is told. */
data class EmployeeReferralData(
    val referralCode: String,
    val referralSource: String,
    val codeData: ReferralCodeData,
)
