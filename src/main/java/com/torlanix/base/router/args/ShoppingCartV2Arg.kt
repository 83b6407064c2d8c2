/*
 * Packs the web cart's order source into a router Bundle, under the same "orderFrom" key as the
 * app cart's args.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.nineyirouter.RouteArgs

/** Arguments of the web shopping cart: where the order comes from. */
data class ShoppingCartV2Arg(
    val orderFrom: String,
) : RouteArgs {
    override fun toBundle(): Bundle = Bundle().apply { putString("orderFrom", orderFrom) }
}
