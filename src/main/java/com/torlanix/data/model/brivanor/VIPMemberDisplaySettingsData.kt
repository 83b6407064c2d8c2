/*
 * The flags mix is- and Is-prefixed names. An Is-prefixed property gets a getIsX() getter, while
 * an is-prefixed one gets isX(). All flags default to false except IsShowVipMemberInfo, which
 * defaults to true. walletSettingData may be null.
 */
package com.torlanix.data.model.brivanor

/** The shop's switches for what the member zone shows, and whether member info is protected from screenshots. */
data class VIPMemberDisplaySettingsData(
    val isEnableMembershipCard: Boolean = false,
    val isEnableStoredValue: Boolean = false,
    val isShowPointsToDollars: Boolean = false,
    val isEnableStampPoint: Boolean = false,
    val walletSettingData: WalletSettingData? = null,
    val IsInfoSecurityEnable: Boolean = false,
    // What the member zone shows.
    val isShowSmallMemberCard: Boolean = false,
    val IsShowVipMemberLevelDescription: Boolean = false,
    val IsShowLoyaltyPointInfo: Boolean = false,
    val IsEnableFavoriteLocation: Boolean = false,
    val IsEnableNFT: Boolean = false,
    val isShowPointSwapEntry: Boolean = false,
    val IsShowPointExchangeECoupon: Boolean = false,
    val IsShowVipMemberInfo: Boolean = true,
    val IsShowShopMemberCardDescription: Boolean = false,
    val IsShowMemberBlockTitle: Boolean = false,
    val isShowChangePassword: Boolean = false,
    val IsShowQuestionInsert: Boolean = false,
    val IsShowAddressBook: Boolean = false,
    val IsShowCreditCard: Boolean = false,
) {
    /**
     * These give three capitalized flags the isX() accessor that the lowercase flags get for free,
     * for Java and Kotlin callers alike.
     */
    fun isShowQuestionInsert(): Boolean = IsShowQuestionInsert

    fun isShowAddressBook(): Boolean = IsShowAddressBook

    fun isShowCreditCard(): Boolean = IsShowCreditCard
}
