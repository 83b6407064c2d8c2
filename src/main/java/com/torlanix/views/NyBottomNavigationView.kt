/*
 * Builds a white bottom bar with one labelled item per NavigationTab, up to the bar's item limit,
 * using each item's index as its id. A selection maps the tab to a NavigationAction and hands it,
 * with the wallet listener, to one shared handler. The listener's return value then decides
 * whether the bar marks the item selected.
 */
package com.torlanix.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Menu
import app.navigation.NavigationActionHandler
import app.navigation.NavigationTab
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torlanix.data.model.customui.NavigationAction
import member.FeatureFlags
import wallet.WalletPageListener

/**
 * The app's bottom navigation: the first entries of NavigationTab, as many as the bar holds, each
 * doing its navigation action; a wallet action goes to the listener set with
 * [setOnWalletPageClickListener].
 */
class NyBottomNavigationView(context: Context, attrs: AttributeSet?) : BottomNavigationView(context, attrs) {
    /**
     * Null until set, and the handler then gets null for wallet actions.
     */
    private var walletPageListener: WalletPageListener? = null

    init {
        setBackgroundColor(Color.WHITE)
        // BottomNavigationView rejects more items than maxItemCount, so extra tabs are dropped.
        val tabs = NavigationTab.values().take(maxItemCount)
        labelVisibilityMode = LABEL_VISIBILITY_LABELED
        // The item's id and order are the tab's index, which the listener uses to find the tab
        // again.
        tabs.forEachIndexed { index, tab ->
            menu.add(Menu.NONE, index, index, tab.iconName)
        }
        val navigationActionHandler = NavigationActionHandler(context)
        // Returning true selects the item, and false leaves the earlier item selected.
        setOnItemSelectedListener { item ->
            val tab = tabs[item.itemId]
            navigationActionHandler.handleAction(tab.action(), null, walletPageListener)
            // Home and Search show in the main screen; the member zone and the favourites too once
            // signed in (signed out, the sign-in screen opens over it); the others open screens of
            // their own, and the tab stays as it was.
            when (tab) {
                NavigationTab.Home, NavigationTab.Search -> true
                // Read at tap time, so a sign-in or sign-out takes effect on the next tap.
                NavigationTab.Member, NavigationTab.Favorite -> FeatureFlags.isLoggedIn()
                else -> false
            }
        }
    }

    /** Where the bar's wallet actions go: the wallet page chosen. */
    fun setOnWalletPageClickListener(listener: WalletPageListener) {
        walletPageListener = listener
    }

    /** What tapping this tab does. */
    private fun NavigationTab.action(): NavigationAction = when (this) {
        // The when lists every NavigationTab, so a new tab fails to compile until it gets an
        // action here.
        NavigationTab.Home -> NavigationAction.NavToHome
        NavigationTab.Member -> NavigationAction.NavToMember
        NavigationTab.Search -> NavigationAction.NavToSearchPage
        NavigationTab.Favorite -> NavigationAction.NavToFavorite
        NavigationTab.ShoppingCart -> NavigationAction.NavToShoppingCart
        NavigationTab.Coupon -> NavigationAction.NavToCoupon
        NavigationTab.Announce -> NavigationAction.NavToAnnounce
        NavigationTab.BoardList -> NavigationAction.NavToBoardList
        NavigationTab.Discount -> NavigationAction.NavToDiscount
        NavigationTab.History -> NavigationAction.NavToHistory
    }
}
