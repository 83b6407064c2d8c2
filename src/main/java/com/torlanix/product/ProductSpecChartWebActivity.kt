/*
 * Shows a web page full screen, taking its URL and title from the arguments in the starting
 * intent.
 */
package com.torlanix.product

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.base.router.args.ProductSpecChartWebActivityArgs

/** The sale page's size table: the page its spec chart links to, under the chart's title. */
class ProductSpecChartWebActivity : AppCompatActivity() {
    lateinit var webView: WebView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras are read as an empty bundle rather than null.
        val args = ProductSpecChartWebActivityArgs.fromBundle(intent.extras ?: Bundle())
        title = args.title
        webView = WebView(this)
        setContentView(webView)
        webView.loadUrl(args.url)
    }
}
