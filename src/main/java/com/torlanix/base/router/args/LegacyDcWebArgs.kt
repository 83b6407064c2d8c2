/*
 * Packs a web page's address and optional header title into a router Bundle.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.nineyirouter.RouteArgs

/** Arguments of a design-cloud page shown in a web view: its address, and the title its header shows (the page's own when null). */
data class LegacyDcWebArgs(
    val url: String,
    val title: String? = null,
) : RouteArgs {
    /**
     * A null title is put as null, and the reader's getString gives null for it.
     */
    override fun toBundle(): Bundle = Bundle().apply {
        putString("url", url)
        putString("title", title)
    }
}
