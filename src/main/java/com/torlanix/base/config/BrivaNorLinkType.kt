/*
 * Maps link names from the layout settings to enum constants, matching case-insensitively, with
 * UNKNOWN as the fallback.
 */
package com.torlanix.base.config

/**
 * The member zone's links, by the names layout_setting's brivaNorLinkOrder gives. The member zone
 * picks each link's item by its position here, so the order is fixed.
 */
enum class BrivaNorLinkType {
    /**
     * First, so its ordinal is 0. from() returns it for null or any name that matches no constant.
     */
    UNKNOWN,
    LOYALTY_POINT,
    POINT_EXCHANGE,
    STORE_CREDIT,
    OPEN_CARD,
    BIRTHDAY,
    REWARD_POINT,
    REGULAR_PURCHASE,
    MEMBER_INFO,
    CARRIER,
    SHOP_MEMBER_CARD_DESCRIPTION,
    LEVEL_DESCRIPTION,
    CUSTOM_LINK,
    VIP_MEMBER_OTHER_INFO,
    QUESTION,
    SHOP_QA,
    LOCATION_BOOK,
    INVOICE,
    EMPLOYEE_REFERRAL_CODE,
    MEMBER_RIGHT,
    CREDIT_CARD,
    MEMBER_CARD,
    CHANGE_PASSWORD,
    VIP_MEMBER_CODE,
    LOGOUT,
    DELETE_ACCOUNT;

    companion object {
        /**
         * from("logout") and from("LOGOUT") both give LOGOUT; from(null) gives UNKNOWN, because
         * equals with a null argument is false.
         */
        @JvmStatic
        fun from(name: String?): BrivaNorLinkType = entries.firstOrNull { it.name.equals(name, true) } ?: UNKNOWN
    }
}
