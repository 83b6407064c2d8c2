/*
 * Shows a full-screen WebView with JavaScript on that loads pageUrl. Subclasses override pageUrl
 * to point at their own page, and each view creation loads it afresh.
 */
package com.torlanix.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/** The shop's Facebook fan page, shown in the app's web view at the argument com.torlanix.extra.url. */
open class FanPageWebFragment : Fragment() {

    /** The page's address. */
    open val pageUrl: String?
        get() = arguments?.getString("com.torlanix.extra.url")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = WebView(requireContext())
        // A plain WebViewClient keeps followed links inside this view instead of handing them to a
        // browser.
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        // A null pageUrl loads nothing, leaving the view blank.
        pageUrl?.let(webView::loadUrl)
        return webView
    }
}
