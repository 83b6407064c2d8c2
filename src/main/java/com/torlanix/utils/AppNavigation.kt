/*
 * A single shared instance opens the member loyalty points screen through the router; the private
 * constructor leaves getInstance as the only way to reach it.
 */
package com.torlanix.utils

import android.content.Context
import com.torlanix.nineyirouter.RouterHelper
import routes.RouteNames

/** Opens the member's loyalty points page: the "know more" of the cart's points description (DialogActionListener). */
class AppNavigation private constructor() {
    fun navigate(context: Context) {
        RouterHelper.build(RouteNames.routingMemberLoyaltyPointFragment).navigate(context, null)
    }

    companion object {
        private val instance = AppNavigation()

        @JvmStatic
        fun getInstance(): AppNavigation = instance
    }
}
