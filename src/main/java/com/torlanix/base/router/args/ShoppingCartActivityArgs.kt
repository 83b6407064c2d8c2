/*
 * Packs the cart screen's order source into a router Bundle under the key "orderFrom".
 */
package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.nineyirouter.RouteArgs

/** Arguments of the shopping cart screen: where the order comes from. */
data class ShoppingCartActivityArgs(
    val orderFrom: String,
) : RouteArgs {
    override fun toBundle(): Bundle = Bundle().apply { putString("orderFrom", orderFrom) }
}
