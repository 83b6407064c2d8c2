package com.torlanix.data.model.brivanor

/** Makes this card the member's default. */
data class MemberDefaultCardSettingRequestBody(val shopId: Int, val cardCode: String)
