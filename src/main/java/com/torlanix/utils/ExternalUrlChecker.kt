package com.torlanix.utils

import android.net.Uri

/** Whether a link leaves the app: any scheme but the web's (a phone number, mail, another app's link). */
object ExternalUrlChecker {
    @JvmStatic
    fun isExternal(url: String): Boolean {
        val scheme = Uri.parse(url.trim()).scheme?.lowercase() ?: return false
        return scheme != "http" && scheme != "https"
    }
}
