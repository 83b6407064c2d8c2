/*
 * Lists the navigation tabs. Each one pairs a string value, identical to its constant name, with a
 * @StringRes id that is drawn from either ContentDescriptionStrings or StringResources. The
 * companion object declares nothing.
 */
package app.navigation

import androidx.annotation.StringRes
import app.handlers.StringResources
import resources.ContentDescriptionStrings

enum class NavigationTab (val value: String, @StringRes val iconName: Int) {
    Home("Home", ContentDescriptionStrings.bottom_navigation_home),
    Member("Member", StringResources.frontend_common_vip_member_zone),
    Search("Search", ContentDescriptionStrings.bottom_navigation_search),
    Favorite("Favorite", ContentDescriptionStrings.bottom_navigation_trace),
    ShoppingCart("ShoppingCart", ContentDescriptionStrings.bottom_navigation_shopping_cart),
    Coupon("Coupon", StringResources.frontend_common_ecoupon),
    Announce("Announce", StringResources.sidebar_item_announce_v2),
    BoardList("BoardList", StringResources.staff_board_list_title),
    Discount("Discount", StringResources.sidebar_item_promotion_v2),
    History("History", StringResources.sidebar_item_history);

    companion object{

    }
}
