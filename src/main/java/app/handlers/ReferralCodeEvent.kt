package app.handlers

import referral.ReferralCodeData

/** The action queue reached the employee referral: what the member is told about it. */
data class ReferralCodeEvent(val referralCode: ReferralCodeData)
