package com.torlanix.data.model.brivanor

/** The member's card: its id, level name and image. */
data class VipShopMemberCard(
    val id: Long = 0,
    val name: String? = null,
    val imagePath: String? = null,
    val levelName: String? = null,
)
