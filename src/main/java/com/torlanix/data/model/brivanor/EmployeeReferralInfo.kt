package com.torlanix.data.model.brivanor

/** The employee referral of the member, shown in the member zone when the shop enables it: who referred the member. */
data class EmployeeReferralInfo(val isEnabled: Boolean = false, val referralCode: ReferralCode = ReferralCode()) {

    /** The referral: its channel (the employee's store), the employee's name and code. */
    data class ReferralCode(val channelCode: String = "", val employeeName: String = "", val employeeCode: String = "")
}
