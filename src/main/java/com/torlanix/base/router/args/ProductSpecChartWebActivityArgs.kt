/*
 * Round-trips the size table page's address and title through a Bundle under shared key constants.
 */
package com.torlanix.base.router.args

import android.os.Bundle

/** What the size table page opens: its address and title. */
data class ProductSpecChartWebActivityArgs(val url: String, val title: String?) {
    fun toBundle(): Bundle = Bundle().apply {
        putString(URL, url)
        putString(TITLE, title)
    }

    companion object {
        const val URL = "url"
        const val TITLE = "title"

        /**
         * A missing url reads back as "", while a missing title stays null.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ProductSpecChartWebActivityArgs(bundle.getString(URL).orEmpty(), bundle.getString(TITLE))
    }
}
