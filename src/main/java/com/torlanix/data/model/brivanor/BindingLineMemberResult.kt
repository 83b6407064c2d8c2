/*
 * Maps the result name the shop answers with to a constant, falling back to Unknown.
 */
package com.torlanix.data.model.brivanor

/** How binding the member's LINE account ended, by the result name the shop answers with. */
enum class BindingLineMemberResult {
    Success,
    SuccessWithoutCoupon,
    BindingDuplication,
    NoLineId,
    CellPhoneEmpty,
    NoFriendNoCouponCampaign,
    NoFriendHaveCouponCampaign,
    HadTakenCoupon,
    CouponTakenOver,
    NoRegister,
    SystemError,
    Unknown;

    companion object {
        /**
         * Matches the exact name and case: "Success" gives Success; "success", null or an unknown
         * name gives Unknown.
         */
        @JvmStatic
        fun from(name: String?): BindingLineMemberResult = entries.firstOrNull { it.name == name } ?: Unknown
    }
}
