package com.torlanix.data.model.invitecode

import almefen.InviteCodeContent

/** The member's invite code and the running invite campaign (null when none runs). */
data class InviteCodeInfo(
    val returnCode: String? = null,
    val message: String? = null,
    val code: String? = null,
    val isEnabled: Boolean = false,
    val content: InviteCodeContent? = null,
)
