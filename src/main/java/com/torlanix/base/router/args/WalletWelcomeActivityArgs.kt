/*
 * Round-trips the welcome page's redirect URL through a Bundle under REDIRECT_URL; a missing key
 * reads back as "".
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.core.os.bundleOf

/** The wallet welcome page's argument: the URL the wallet goes on to after it. */
data class WalletWelcomeActivityArgs(val redirectUrl: String) {
    fun toBundle() = bundleOf("REDIRECT_URL" to redirectUrl)

    companion object {
        fun fromBundle(bundle: Bundle) = WalletWelcomeActivityArgs(bundle.getString("REDIRECT_URL").orEmpty())
    }
}
