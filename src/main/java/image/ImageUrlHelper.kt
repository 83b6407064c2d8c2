/*
 * Normalises image addresses against AppConfig.cdnServer, whose scheme fills in or replaces the
 * address's own; the other helpers route through toImageUrl or test text for emptiness.
 */
package image

import android.net.Uri
import com.torlanix.base.config.AppConfig

/** Helpers for the image addresses and texts the shop sends. */
object ImageUrlHelper {
    /**
     * The address to load url from: a scheme-relative address ("//host/path") gets the CDN
     * server's scheme, as does one on the CDN server's host.
     */
    @JvmStatic
    fun toImageUrl(url: String): String {
        val cdn = Uri.parse(AppConfig.cdnServer)
        return when {
            url.startsWith("//") -> "${cdn.scheme}:$url"
            Uri.parse(url).authority == cdn.authority -> url.replaceBefore("://", cdn.scheme ?: "http")
            else -> url
        }
    }

    /** The address to load url from, as [toImageUrl] gives it; "" for none. */
    @JvmStatic
    fun getImageUrl(url: String?): String = if (url.isNullOrEmpty()) "" else toImageUrl(url)

    /** The address to load url from, as [toImageUrl] gives it. */
    @JvmStatic
    fun format(url: String): String = toImageUrl(url)

    @JvmStatic
    fun isNullOrEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
}
