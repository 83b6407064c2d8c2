package com.torlanix.data.model.brivanor

/** The member's profile as the member zone shows it. */
data class VipMemberInfo(
    val fullName: String? = null,
    val cellPhone: String? = null,
    val birthday: String? = null,
)
