package com.torlanix.data.model.brivanor

/** The member's tier in the shop's CRM, as the member zone reads it. */
data class CrmMemberTierData(
    val ReturnCode: String? = null,
    val Data: CrmMemberTier? = null,
    val Message: String? = null,
)
