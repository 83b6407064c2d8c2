package com.torlanix.data.model.brivanor

/** The employee referral code the member can share, when the shop enables it. */
data class EmployeeReferralInfo(val isEnabled: Boolean = false, val referralCode: String? = null)
