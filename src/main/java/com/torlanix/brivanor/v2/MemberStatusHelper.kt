package com.torlanix.brivanor.v2

object MemberStatusHelper {
    /** Whether the member's status (VipMemberDataRoot's statusTypeDef) is that of a member without a VIP card. */
    @JvmStatic
    fun isNonVip(statusTypeDef: String?): Boolean = statusTypeDef.equals("NonVip", ignoreCase = true)
}
