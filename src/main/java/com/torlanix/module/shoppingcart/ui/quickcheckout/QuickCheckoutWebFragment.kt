/*
 * Shows a quick checkout page in a web view. Both the navigation URL and each URL the page
 * navigates to are routed through a PaymentWebFlowFactory, with this fragment as the listener. A
 * routed URL is handled by the returned action; otherwise normal loading proceeds. As the
 * QuickCheckoutCallbacks target, finishing reopens the shopping cart activity, optionally with a
 * preview type taken from the URL, and closes the current activity. Reaching a /Pay/Finish page
 * clears the stored receiver name and address and refreshes the cart count.
 */
package com.torlanix.module.shoppingcart.ui.quickcheckout

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.navArgs
import app.handlers.ActivityRegistry
import app.helper.ShoppingCartCountHelper
import app.prefs.PreferenceStore
import app.prefs.RetailStorePrefs
import app.router.ShoppingCartRouter
import com.torlanix.base.router.args.QuickCheckoutWebFragmentArgs
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.WebViewWithControlsFragment
import com.torlanix.module.shoppingcart.ui.quickcheckout.PaymentWebFlowFactory
import callbacks.QuickCheckoutCallbacks
import util.UrlUtils
import java.util.Locale

class QuickCheckoutWebFragment : WebViewWithControlsFragment(), QuickCheckoutCallbacks {

    private val navArgs: QuickCheckoutWebFragmentArgs by navArgs<QuickCheckoutWebFragmentArgs>()

    /**
     * Holds the factory, not a flow. It is created once and reused for every route call in this
     * fragment.
     */
    private val paymentFlow: PaymentWebFlowFactory by lazy { PaymentWebFlowFactory() }

    override fun createWebViewClient(): WebViewClient {
        return QuickCheckoutWebViewClient()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The URL and activity registration are set up before super.onCreate runs.
        url = navArgs.url
        ActivityRegistry.register(requireActivity())
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Hosts other than WebViewContentActivity get no menu changes. Otherwise only the close
        // item stays visible and the navigation icon is removed.
        val controller = context as? WebViewContentActivity ?: return
        controller.actionMenuController?.setItemsVisible(
            back = false,
            forward = false,
            close = true,
            refresh = false
        )
        controller.toolbar?.navigationIcon = null
    }

    override fun onResume() {
        // If webView is null, the flag stays set and routing is retried on the next resume. The
        // factory gets no payment web flow here, so it routes the navigation URL by itself.
        if (loadUrlOnResume) {
            showLoading()
            val view = webView
            if (view != null) {
                val argsUrl = navArgs.url
                val action =
                    paymentFlow.route(
                        paymentFlowListener = this,
                        url = argsUrl,
                        getPaymentWebFlow = null
                    )
                val handled = if (action != null) {
                    try {
                        action.handle(
                            activity = activity,
                            fragment = this,
                            webView = view,
                            url = argsUrl
                        )
                        true
                    } catch (_: Exception) {
                        false
                    }
                } else {
                    false
                }
                // Retry on the next resume until the url has been handled
                loadUrlOnResume = !handled
            }
        }
        super.onResume()
    }

    override fun onCheckoutCancelled() {
        // No action needed here
    }

    override fun finishCheckout() {
        ShoppingCartRouter(requireContext()).openShoppingCartActivity(null)
        requireActivity().finish()
    }

    override fun finishCheckoutWithUrl(url: String) {
        // The whole URL is lowercased, so the parameter is looked up as "previewtype" and its
        // value comes back lowercase. For example, "/Pay/Finish?PreviewType=Store" gives "store".
        // The preview type stays null when the location store is off or the parameter is absent.
        val uriText = url.lowercase(Locale.ROOT)
        val path = Uri.parse(uriText).query.orEmpty()
        var previewType: String? = null
        val prefs = RetailStorePrefs.getInstance(requireContext())
        if (prefs.isLocationStoreEnable) {
            if (path.contains("previewType", true)) {
                previewType =
                    Uri.parse(uriText).getQueryParameter("previewtype")
            }
        }
        ShoppingCartRouter(requireContext()).openShoppingCartActivity(previewType)
        requireActivity().finish()
    }

    inner class QuickCheckoutWebViewClient : ControlsWebViewClient() {

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            onPageLoaded()
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Runs on page start, so the receiver info is cleared and the count refreshed before
            // the finish page has loaded.
            if (UrlUtils.containsPath(url, "/Pay/Finish")) {
                // Clear current receiver info
                PreferenceStore(requireContext()).apply {
                    receiverName = ""
                    receiverAddress = ""
                }
                ShoppingCartCountHelper.refreshShoppingCartCount(null)
            }
        }

        @Suppress("DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Navigations use the same routing as onResume. A throwing action falls through to the
            // default handling instead of blocking the page.
            val action =
                paymentFlow.route(
                    paymentFlowListener = this@QuickCheckoutWebFragment,
                    url = url,
                    getPaymentWebFlow = null
                )
            if (action != null) {
                try {
                    action.handle(
                        activity = activity,
                        fragment = this@QuickCheckoutWebFragment,
                        webView = view,
                        url = url
                    )
                    return true
                } catch (_: Exception) {
                }
            }
            return super.shouldOverrideUrlLoading(view, url)
        }
    }
}
