/*
 * Packs a single shop id into a Bundle under the int key shopId.
 */
package com.torlanix.base.router.args

import android.os.Bundle

/** Arguments of the shop's store list: the shop whose stores it lists. */
data class O2OLocationListFragmentArgs(
    val shopId: Int,
) {
    fun toBundle(): Bundle = Bundle().apply { putInt("shopId", shopId) }
}
