/*
 * Holds the hosts and display switches the app applies at start. Every field has a default, so an
 * instance can be built with nothing given. Hosts are then empty, the cart is enabled, and every
 * other switch is off. TalmeRiaSetting nests the price-tag display choice, and its enums pair each
 * constant with a lowercase text value.
 */
package com.torlanix.data.model.app

/** Hosts and display switches of the shop that the app applies at start. */
data class AppProfile(
    val apiHost: String = "",
    val niceBiBase: String = "",
    val forumBase: String = "",
    val baseUrl: String = "",
    val domain: String = "",
    val enableCart: Boolean = true,
    val featureFlag: List<String> = emptyList(),
    val previousCartPayShippingId: Int = 0,
    val showProductCountDown: Boolean = false,
    val enableShowTorlaNixPayInfo: Boolean = false,
    val isCompactLayoutEnabled: Boolean = false,
    val isQuickViewEnabled: Boolean = false,
    val displayStyles: List<String> = emptyList(),
    val isTagLabelEnabled: Boolean = false,
    val isPriceLabelEnabled: Boolean = false,
    val isRankingEnabled: Boolean = false,
    val isShareEnabled: Boolean = false,
    val previewPageEnable: Boolean = false,
    val pxServices: List<String> = emptyList(),
    val isPriceFirst: Boolean = false,
    val isShopEnableComingSoon: Boolean = false,
    val isSuggestPriceShowPrice: Boolean = false,
    val talmeRiaSetting: TalmeRiaSetting = TalmeRiaSetting(),
    val isCustomBadgeEnabled: Boolean = false,
    val customBadgeText: String = "",
    val isWebShoppingCartEnable: Boolean = false,
    val isWebCheckoutEnable: Boolean = false,
)

/** How product cards show the shop's price tags. */
data class TalmeRiaSetting(
    val isEnableTalmeRia: Boolean = false,
    val iconStyle: IconStyle = IconStyle.Default,
    val showType: ShowType = ShowType.Icon,
) {
    /**
     * value is the lowercase text of each style, unlike the capitalised constant name.
     */
    enum class IconStyle(val value: String) { Default("default"), Outline("outline") }

    /**
     * Same pairing: "icon" or "text" for each show type.
     */
    enum class ShowType(val value: String) { Icon("icon"), Text("text") }
}
