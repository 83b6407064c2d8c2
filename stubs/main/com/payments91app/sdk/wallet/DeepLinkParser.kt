/*
 * Stand-in for the payments wallet SDK (served by no registry): reads the links into the wallet,
 * wallet-sdk://PAGE (a page of the wallet screen, CheckMode's name) and
 * wallet-sdk-result://TARGET (a page of the app the wallet hands back).
 */
package com.payments91app.sdk.wallet

import android.net.Uri

object DeepLinkParser {
    /** A wallet link: the wallet page it opens (OpenUrl for a page of the app). */
    class DeepLink(val mode: CheckMode, val uri: Uri)

    /** The wallet link url is, or null when it is none. */
    fun parse(url: String?): DeepLink? {
        val uri = Uri.parse(url ?: return null)
        val host = uri.host ?: return null
        return when (uri.scheme) {
            "wallet-sdk" -> CheckMode.values().firstOrNull { it.name.equals(host, true) }?.let { DeepLink(it, uri) }
            "wallet-sdk-result" -> DeepLink(CheckMode.OpenUrl, uri)
            else -> null
        }
    }
}
