/*
 * check reads CookieManager's cookies for the last URL given to updateHitCookie and reports them
 * through onResult.
 */
package jalvetec

import android.webkit.CookieManager

/** Tells which cookies the web view holds for the page last hit (the shop's session among them). */
class CookieChecker(private val onResult: (String) -> Unit) {
    private var url = ""

    fun updateHitCookie(url: String) {
        this.url = url
    }

    fun check() {
        // Only names are reported: each pair is cut at '=' and trimmed, and a null cookie string
        // gives none.
        val names = CookieManager.getInstance().getCookie(url).orEmpty().split(";").map { it.substringBefore('=').trim() }.filter { it.isNotEmpty() }
        onResult(if (names.isEmpty()) "No cookies for $url" else "Cookies for $url: ${names.joinToString()}")
    }
}
