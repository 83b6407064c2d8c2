/*
 * Opens the login screen through the router, navigating from the given context.
 */
package com.torlanix.product

import android.content.Context
import com.torlanix.nineyirouter.RouterHelper
import routes.RouteNames

/** Starts the sign-in a guest is asked for on the product page: opens the login screen. */
class SalePageBundleConfigLambda(private val context: Context) {
    fun start() {
        RouterHelper.build(RouteNames.routingLoginMainActivity).navigate(context, null)
    }
}
