/*
 * String helpers for page addresses. isRedirectUrl and isWeChatPayReturn look only at the parsed
 * path, ignore case, and return false when there is no path. matchesUrl does a case-insensitive
 * substring check on the whole address, so "/Shop/Cart?id=1" matches "/cart".
 */
package urlutils

import android.net.Uri
import android.util.Log

/** The address without the blanks around it, as a page may give it. */
fun String.normalize(): String = trim()

/** The shop's redirect page (path .../Redirect), which carries the page it goes on to in its "url" parameter. */
fun String.isRedirectUrl(): Boolean = Uri.parse(this).path?.endsWith("/Redirect", ignoreCase = true) == true

/** A page that WeChat Pay returns to: one under the shop's WechatPayHK pages. */
fun isWeChatPayReturn(url: String): Boolean = Uri.parse(url).path?.contains("/WechatPayHK/", ignoreCase = true) == true

/** Logs the address of the page that a back press leaves. */
fun logUrl(url: String) {
    Log.d("UrlUtils", "Back from $url")
}

/** Whether this address holds [path] (a path, with a query's start where given), ignoring case. */
fun String?.matchesUrl(path: String): Boolean = this != null && contains(path, ignoreCase = true)
