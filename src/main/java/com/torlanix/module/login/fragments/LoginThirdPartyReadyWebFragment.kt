/*
 * Shows the page from the "url" argument in a WebView with JavaScript on, and checks each link the
 * page navigates to. A link whose scheme is the app's prefix plus ".thridpartyauth" is taken by
 * the app: its token query parameter is stored on LoginManager and the fragment pops itself off
 * the back stack. Every other link is left for the WebView to load.
 */
package com.torlanix.module.login.fragments

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.torlanix.base.config.AppConfig
import login.LoginManager

/**
 * The shop's third-party account sign-in page (its url in the arguments). When the page is done it
 * opens the app's "<package>.thridpartyauth:" link with the access token; the token is kept for the
 * sign-in form, which signs in with it when it shows again.
 */
class LoginThirdPartyReadyWebFragment : Fragment() {
    lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        webView = WebView(requireContext())
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                onPageLink(request.url)
        }
        webView.loadUrl(requireArguments().getString("url").orEmpty())
        return webView
    }

    /** The app's own link ends the page: its token goes to the sign-in form; other links load in the page. */
    fun onPageLink(url: Uri): Boolean {
        // The scheme must match exactly. With a prefix "shop", only "shop.thridpartyauth" matches.
        // Returning false lets the WebView load the link itself.
        if (url.scheme != AppConfig.getSchemePrefix() + ".thridpartyauth") return false
        // A link without a token stores an empty one, which LoginMainFragment's onResume check
        // treats as not yet arrived.
        LoginManager.instance().accessToken = url.getQueryParameter("token").orEmpty()
        parentFragmentManager.popBackStack()
        return true
    }
}
