/*
 * Lets a request or response log pass only when its URL host ends with one of the non-empty listed
 * domains, ignoring case; every other log kind passes.
 */
package jalvetec

import android.net.Uri
import debuglog.DebugLog
import debuglog.LogFilter

class CookieDomainLogFilter(
    private val cookieDomainList: List<String>
) : LogFilter {
    override fun accept(log: DebugLog): Boolean {
        val methodUrl = when (log) {
            is DebugLog.Request -> Uri.parse(log.url)
            is DebugLog.Response -> Uri.parse(log.url)
            else -> null
        }
        if (methodUrl == null) return true

        for (pattern in cookieDomainList.filter { it.isNotEmpty() }) {
            // A URL without a host never matches, so that log is rejected.
            if (methodUrl.host?.endsWith(pattern, ignoreCase = true) == true) {
                return true
            }
        }

        return false
    }
}
