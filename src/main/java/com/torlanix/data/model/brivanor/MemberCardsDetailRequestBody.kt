package com.torlanix.data.model.brivanor

/** Asks the details of these card codes. */
data class MemberCardsDetailRequestBody(val shopId: Int, val cardCodes: List<String>)
