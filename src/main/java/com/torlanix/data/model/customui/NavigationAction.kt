/*
 * Gson reads CustomUISectionWrapper.action by these constant names. Renaming a constant stops the
 * shop's string from matching it, and an unknown name gives a null action.
 */
package com.torlanix.data.model.customui

/** What a navigation entry (a bottom tab, a custom UI button) does when tapped. */
enum class NavigationAction {
    NavToNavigationPage,
    NavToHome,
    NavToSearchPage,
    NavToShoppingCart,
    NavToMember,
    NavToFavorite,
    NavToAnnounce,
    NavToBoardList,
    NavToCoupon,
    NavToHistory,
    NavToDiscount,
    ShowSelriNor,
    ShowCarrierBarcode,
    NavToCustomUrl,
    NavToBarcodeScanner,
    NavTo91APPWalletPayOffline,
    NavTo91APPWalletManage,
    NavTo91APPWalletStoredValue,
    NavToLocationList,
}
