/*
 * Compares a status with "NonVip" ignoring case, so "nonvip" matches; null never matches, and
 * isGuest only forwards here.
 */
package com.torlanix.brivanor.v2

object MemberStatusHelper {
    /** Whether the member's status (VipMemberDataRoot's statusTypeDef) is that of a member without a VIP card. */
    @JvmStatic
    fun isNonVip(statusTypeDef: String?): Boolean = statusTypeDef.equals("NonVip", ignoreCase = true)
}

/** Whether this member status is a guest's of the VIP programme: a member without a VIP card. */
fun String?.isGuest(): Boolean = MemberStatusHelper.isNonVip(this)
