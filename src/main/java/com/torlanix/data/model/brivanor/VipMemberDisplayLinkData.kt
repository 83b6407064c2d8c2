package com.torlanix.data.model.brivanor

/** One link the shop shows in the member zone: its group, text, target and where it shows. */
data class VipMemberDisplayLinkData(
    val groupName: String = "",
    val displayText: String = "",
    val url: String? = null,
    val sort: Int = 0,
    val isEnable: Boolean = false,
    val positionToggles: List<String> = emptyList(),
)
