/*
 * Lets the row's listener decide what happens to each link in the article's web view.
 */
package detailholder

import android.webkit.WebView
import android.webkit.WebViewClient

/** Hands the article's links to the detail page's listener; without one the web view loads them. */
class ArticleWebViewClient(private val holder: ArticleViewHolder) : WebViewClient() {
    /**
     * With no listener the result is false, and the web view loads the link itself.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
        holder.listener?.shouldOverrideUrlLoading(view, url) ?: false
}
