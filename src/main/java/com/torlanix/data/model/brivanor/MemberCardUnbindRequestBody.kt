package com.torlanix.data.model.brivanor

/** Unbinds this card from the member. */
data class MemberCardUnbindRequestBody(val shopId: Int, val cardCode: String)
