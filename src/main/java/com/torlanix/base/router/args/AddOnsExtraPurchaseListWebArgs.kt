/*
 * Carries the add-ons list arguments to and from a Bundle under the same three keys, so
 * fromBundle(args.toBundle()) gives back equal args.
 */
package com.torlanix.base.router.args

import android.os.Bundle

/**
 * Arguments of the add-ons extra purchase list page: the cart bundle whose add-ons it lists, where
 * to scroll to, and the page's address when a caller gives one (else the shop's page of the bundle).
 */
data class AddOnsExtraPurchaseListWebArgs(
    val shoppingCartId: String,
    val scrollTo: String,
    val url: String = "",
) {
    /**
     * These keys must match fromBundle's; a renamed key on one side comes back as "" on the other.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putString("shoppingCartId", shoppingCartId)
        putString("scrollTo", scrollTo)
        putString("url", url)
    }

    companion object {
        /**
         * Missing keys read back as "", in line with url's default.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddOnsExtraPurchaseListWebArgs = AddOnsExtraPurchaseListWebArgs(
            bundle.getString("shoppingCartId").orEmpty(),
            bundle.getString("scrollTo").orEmpty(),
            bundle.getString("url").orEmpty(),
        )
    }
}
