package com.torlanix.data.model.brivanor

/** One link the shop shows in the member zone: its group, text, target and where it shows. */
data class VipMemberDisplayLinkData(
    val groupName: String = "",
    @get:JvmName("displayText") val displayText: String = "",
    val url: String? = null,
    val sort: Int = 0,
    val isEnable: Boolean = false,
    val positionToggles: List<String> = emptyList(),
) {
    /** The link's text, under the name the member zone's rows read it by. */
    fun getDisplayText(): String = displayText
}
