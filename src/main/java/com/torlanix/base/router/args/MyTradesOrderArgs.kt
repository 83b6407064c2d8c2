/*
 * Packs an optional order status into a Bundle; a null status is stored as null.
 */
package com.torlanix.base.router.args

import android.os.Bundle

/** Arguments of the member's order list: the orders' status it lists; null, all of them. */
data class MyTradesOrderArgs(val status: String?) {
    fun toBundle(): Bundle = Bundle().apply { putString("status", status) }
}
