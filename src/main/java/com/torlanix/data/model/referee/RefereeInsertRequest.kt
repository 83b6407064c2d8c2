package com.torlanix.data.model.referee

/** A referral waiting to be recorded: the referee's id and type. */
data class RefereeInsertRequest(
    val refereeId: Int,
    val refereeType: Int,
)
