/*
 * Lets the detail holder's listener decide whether to override a URL load; with no listener, the
 * WebView loads the URL itself.
 */
package app.ui.holder

import android.webkit.WebView
import android.webkit.WebViewClient

class InfoWebViewClient(
    val holder: InfoDetailViewHolder
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return holder.listener?.shouldOverrideUrlLoading(view, url) ?: false
    }
}
