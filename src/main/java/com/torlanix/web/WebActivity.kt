/*
 * Hosts a WebView driven through a WebViewController. onCreate attaches the view, picks the title,
 * registers the user-agent handler and the four event handlers, and sets the client before loading
 * the url, so they are in place for the page's first events. The menu and back both act through
 * the same controller.
 */
package com.torlanix.web

import android.os.Bundle
import android.view.Menu
import android.webkit.WebView
import app.menu.ActionMenuController
import app.menu.MenuActionListener
import app.triggerapp.AppShowPopupReceiver
import app.triggerapp.RedirectReceiver
import app.triggerapp.ShowToastReceiver
import com.torlanix.activity.NyBaseActionBarActivity
import routing.ShareHelper
import tracking.event.PageViewEventHandler
import useragent.UserAgentHandler
import webclient.NyWebViewClient
import webcontroller.WebViewController

/**
 * The app's web page (route WebActivity, extras as routeargs.WebPageArgs gives them): the page at
 * url in the app's web view, under title, else the page's own title. The page's events reach the
 * web bridge's handlers (page views, toasts, popups, redirects) and its links into the app open
 * their screens. Back steps back in the page; a page a shared link opened (fromShare) leaves for
 * the main screen. Its menu (ActionMenuController) reloads the page and closes it.
 */
open class WebActivity : NyBaseActionBarActivity() {
    val webController = WebViewController()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras ?: Bundle()
        val webView = WebView(this)
        setContentView(webView)
        webController.attach(webView)
        val pageTitle = extras.getString("title")
        // A non-empty title extra wins and the page's title is never observed; otherwise each
        // title the page reports replaces the screen's.
        if (pageTitle.isNullOrEmpty()) webController.title.observe(this) { title = it } else title = pageTitle
        webController.addJsHandler(UserAgentHandler(webView.settings.userAgentString))
        webController.addEventHandlers(listOf(PageViewEventHandler(), ShowToastReceiver(this), AppShowPopupReceiver(this), RedirectReceiver(this)))
        webController.setWebViewClient(NyWebViewClient(this))
        // A missing url extra is passed on as an empty string.
        webController.loadUrl(extras.getString("url").orEmpty())
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        ActionMenuController(this, menu, object : MenuActionListener() {
            override fun onReload() { webController.getWebView()?.reload() }
            override fun onClose() = finish()
            // The question item does nothing on this screen.
            override fun onQuestion() {}
        })
        return super.onCreateOptionsMenu(menu)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // goBack returning true means the page stepped back, so the screen stays.
        if (webController.goBack()) return
        // For a shared link, home is opened first, and super.onBackPressed still closes this
        // screen afterwards.
        if (intent.getBooleanExtra("fromShare", false)) ShareHelper.navigateToHome(this)
        super.onBackPressed()
    }
}
