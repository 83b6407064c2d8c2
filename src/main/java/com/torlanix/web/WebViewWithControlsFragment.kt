/*
 * Owns a WebView and a centred ProgressBar inside a FrameLayout, both built in onCreateView and
 * dropped in onDestroyView. The address is settled in onCreate and loaded once, on the first
 * resume, with the indicator shown. ControlsWebViewClient then shows and hides the indicator as
 * pages start and finish. Subclasses may swap the client, the checkout callbacks and the back
 * handling, and WebViewContentActivity calls handleBackPressed and onActivityResult on this
 * fragment.
 */
package com.torlanix.web

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import callbacks.QuickCheckoutCallbacks

/**
 * A web page in a fragment: the web view with a loading indicator, the web view client the
 * subclass gives ([ControlsWebViewClient] keeps the indicator), [url] loaded on the first resume,
 * and back going back in the page. [listener] hears the page's payment flow (a cancel closes the
 * screen, a finish opens its page or closes the screen).
 */
abstract class WebViewWithControlsFragment : Fragment() {
    /** The address the page loads. */
    var url: String? = null

    /** Whether the next resume loads [url]; the first does. */
    var loadUrlOnResume = true

    /**
     * Null outside the span from onCreateView to onDestroyView, which is why every use is
     * null-safe.
     */
    private var pageView: WebView? = null
    private var loading: ProgressBar? = null

    /**
     * JvmName keeps this getter from clashing on the JVM with getWebView below; both return the
     * same view.
     */
    val webView: WebView? @JvmName("webViewOrNull") get() = pageView

    fun getWebView(): WebView? = pageView

    /**
     * finishCheckoutWithUrl keeps the screen open and loads the url in the page, while cancel and
     * finish both close the hosting activity.
     */
    open val listener: QuickCheckoutCallbacks = object : QuickCheckoutCallbacks {
        override fun onCheckoutCancelled() {
            activity?.finish()
        }

        override fun finishCheckout() {
            activity?.finish()
        }

        override fun finishCheckoutWithUrl(url: String) {
            getWebView()?.loadUrl(url)
        }
    }

    /**
     * Called once for each view creation. A client that is not a ControlsWebViewClient must call
     * onPageLoaded itself, or the indicator shown on resume stays up.
     */
    open fun createWebViewClient(): WebViewClient = ControlsWebViewClient()

    /** The address comes with the arguments (ARG_URL) unless the subclass set it. */
    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate; a url a subclass set earlier takes precedence over the
        // ARG_URL argument.
        if (url == null) url = arguments?.getString(ARG_URL)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val webView = WebView(requireContext()).apply {
            // JavaScript and DOM storage are turned on for every page this fragment shows.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = createWebViewClient()
        }
        pageView = webView
        loading = ProgressBar(requireContext()).apply { visibility = View.GONE }
        return FrameLayout(requireContext()).apply {
            addView(webView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            addView(loading, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        }
    }

    override fun onResume() {
        super.onResume()
        val page = url
        // Loads only while the flag is set and a url exists. Clearing the flag first means a later
        // resume, such as a return from another screen, does not reload. With no url the flag
        // stays set, so a url assigned later loads on the next resume.
        if (loadUrlOnResume && page != null) {
            loadUrlOnResume = false
            showLoading()
            pageView?.loadUrl(page)
        }
    }

    override fun onDestroyView() {
        // Drops the views so the fragment does not hold them after its view is gone; the methods
        // that use them then do nothing.
        pageView = null
        loading = null
        super.onDestroyView()
    }

    fun showLoading() {
        loading?.visibility = View.VISIBLE
    }

    /** A checkout page shows (the step tabs above it): it starts at its top. */
    open fun onCheckoutPageShown() {
        pageView?.scrollTo(0, 0)
    }

    /** The page is loaded: the indicator goes. */
    fun onPageLoaded() {
        loading?.visibility = View.GONE
    }

    /** Back goes back in the page; true when it did. */
    open fun handleBackPressed(): Boolean {
        // With no view, back counts as not handled, so the activity's own back runs.
        val webView = pageView ?: return false
        if (!webView.canGoBack()) return false
        webView.goBack()
        return true
    }

    companion object {
        /**
         * The argument key onCreate reads the address from.
         */
        const val ARG_URL = "url"
    }

    /** Shows the indicator while a page loads. */
    open inner class ControlsWebViewClient : WebViewClient() {
        /**
         * The class is inner so that it can reach the fragment's showLoading and onPageLoaded.
         */
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            showLoading()
        }

        override fun onPageFinished(view: WebView, url: String) {
            onPageLoaded()
        }

        /**
         * Returning false lets every link load in this web view rather than in another app.
         */
        @Suppress("DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = false
    }
}
