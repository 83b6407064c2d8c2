package com.torlanix.data.model.brivanor

/** The shop's CRM member card and its settings. */
data class CrmShopMemberCard(
    val ReturnCode: String? = null,
    val Data: CrmShopMemberCardData? = null,
)
