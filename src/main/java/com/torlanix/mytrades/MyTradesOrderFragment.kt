/*
 * Shows the member's order list as a JavaScript-enabled WebView loading the list page for the
 * configured shop, with NyWebViewClient handling navigation.
 */
package com.torlanix.mytrades

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.torlanix.base.config.AppConfig
import webclient.NyWebViewClient

/**
 * The member's order list: the shop's web page of its orders, each of which links into the app
 * (torlanix://MyTradesDetailV2?url=…) to open the order's detail.
 */
class MyTradesOrderFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            settings.javaScriptEnabled = true
            // The client gets the hosting activity rather than the fragment's context.
            webViewClient = NyWebViewClient(requireActivity())
            // The trailing slash is trimmed from the web host so the path does not start with a
            // double slash.
            loadUrl("${AppConfig.webHost().trimEnd('/')}/V2/TradesOrder/List?shopId=${AppConfig.getShopId()}")
        }
}
