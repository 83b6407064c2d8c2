/*
 * Parses text with Uri and requires both a scheme and a host, so "mailto:x", which has no host,
 * fails.
 */
package common

import android.net.Uri

object UriUtils {
    /** Whether text is a link with a scheme and a host. */
    @JvmStatic
    fun isValidUri(text: String?): Boolean {
        if (text.isNullOrBlank()) return false
        val uri = Uri.parse(text)
        return !uri.scheme.isNullOrEmpty() && !uri.host.isNullOrEmpty()
    }
}
