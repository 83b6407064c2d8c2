/*
 * Packs an order's detail address into a Bundle under URL, a public key so readers can use the
 * same constant.
 */
package com.torlanix.base.router.args

import android.os.Bundle

/** What an order's detail page opens: its address. */
data class MyTradesDetailFragmentArgs(val url: String) {
    fun toBundle(): Bundle = Bundle().apply { putString(URL, url) }

    companion object {
        const val URL = "url"
    }
}
