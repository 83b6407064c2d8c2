package com.torlanix.data.model.referee

/** The shop's answer to recording a member's referee. */
data class RefereeInsert(
    val returnCode: String = "",
    val message: String? = null,
    val data: Data? = null,
) {
    /** The referee recorded, or the one the member already has; referralCode and referralSource name the referral. */
    data class Data(
        val registerType: RefereeRegisterType? = null,
        val locationName: String? = null,
        val name: String? = null,
        val referralCode: String? = null,
        val referralSource: String? = null,
    )
}
