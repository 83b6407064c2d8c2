package com.torlanix.data.model.invitecode

import com.torlanix.data.model.gson.TorlanixDate

/** A page of the member's invite history. */
data class InviteHistoryResponse(
    val returnCode: String? = null,
    val inviteHistoryList: InviteHistoryList? = null,
)

/** The page's invitations and the count of the whole list. */
data class InviteHistoryList(
    val totalCount: Int? = null,
    val histories: List<InviteHistory>? = null,
)

/** One invited friend: who, the mission, where it stands and its reward. */
data class InviteHistory(
    val promotionEngineId: Int? = null,
    val memberName: String? = null,
    val memberCellPhone: String? = null,
    val status: Status? = null,
    val description: String? = null,
    val campaign: Campaign? = null,
    val finishDateTime: TorlanixDate? = null,
)
