package com.torlanix.data.model.invitecode

/** The reward campaign of an invitation: its status, type and the reward's description lines. */
data class Campaign(
    val status: CampaignStatus? = null,
    val type: String? = null,
    val description: List<String>? = null,
)
