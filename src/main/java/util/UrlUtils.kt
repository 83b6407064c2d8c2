/*
 * Parses with android.net.Uri; a null url or a missing path becomes empty text, which matches only
 * an empty path.
 */
package util

import android.net.Uri

object UrlUtils {
    /** Whether [url]'s path holds [path], ignoring case. */
    @JvmStatic
    fun containsPath(url: String?, path: String): Boolean = Uri.parse(url.orEmpty()).path.orEmpty().contains(path, ignoreCase = true)
}
