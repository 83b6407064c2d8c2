/*
 * Rebuilds add-on detail arguments from a Bundle; a missing key of either kind becomes an empty
 * string, never null.
 */
package com.torlanix.base.router.args

import android.os.Bundle

/** Arguments of an add-on's detail page: the add-on's sale page, and the page's address when a caller gives one (else the shop's page of it). */
data class AddOnsDetailWebArgs(
    val salePageId: String,
    val url: String = "",
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddOnsDetailWebArgs =
            AddOnsDetailWebArgs(bundle.getString("salePageId").orEmpty(), bundle.getString("url").orEmpty())
    }
}
