/*
 * Navigation-component arguments that hold one required checkout URL.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs

/** The quick checkout's payment page: its address. */
data class QuickCheckoutWebFragmentArgs(val url: String) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString(URL, url) }

    companion object {
        private const val URL = "url"

        /**
         * A missing url throws IllegalArgumentException instead of taking a default, so the screen
         * cannot open without an address.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuickCheckoutWebFragmentArgs =
            QuickCheckoutWebFragmentArgs(bundle.getString(URL) ?: throw IllegalArgumentException("Required argument \"url\" is missing"))
    }
}
