package com.torlanix.data.model.brivanor

/** Binds the card of this code to the member. */
data class MemberBindCardRequestBody(val shopId: Int, val cardCode: String)
