package com.torlanix.data.model.brivanor

/** The shop's member zone links. */
data class VipMemberDisplayLink(
    val returnCode: String? = null,
    val data: List<VipMemberDisplayLinkData> = emptyList(),
)
