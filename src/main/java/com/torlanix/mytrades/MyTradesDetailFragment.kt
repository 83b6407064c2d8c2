/*
 * Shows an order's detail as a JavaScript-enabled WebView that loads the URL passed in the
 * fragment's arguments, using the stock WebViewClient.
 */
package com.torlanix.mytrades

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.torlanix.base.router.args.MyTradesDetailFragmentArgs

/** An order's detail: the shop's web page at the address of its arguments (MyTradesDetailFragmentArgs). */
class MyTradesDetailFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
            // requireArguments throws when there are no arguments; a missing URL key loads an
            // empty string.
            loadUrl(requireArguments().getString(MyTradesDetailFragmentArgs.URL).orEmpty())
        }
}
