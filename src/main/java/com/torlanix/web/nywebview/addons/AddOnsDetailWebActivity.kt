/*
 * Builds a Compose screen: a header bound to headerBackIcon and the page title, over
 * NyWebViewContent, which is handed loadPage for setting the page up. The title flows from the
 * WebViewController into pageTitle state. System back and the header's back both go through
 * backPressHandler, which delegates to the web history and otherwise finishes. The JS handlers
 * receive this activity, which is how the page reaches the header's state and closes the screen.
 */
package com.torlanix.web.nywebview.addons

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import app.triggerapp.AppAddToCartReceiver
import app.web.bridge.AddOnsDetailCloseHandler
import app.web.bridge.AddOnsDetailStateHandler
import app.web.bridge.GoBackFunctionAdapter
import backpress.BackPressCallback
import backpress.BackPressHandler
import closeevent.CloseEvent
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.base.router.args.AddOnsDetailWebArgs
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import config.JsonSerializers
import headerback.HeaderBackActionHolder
import headerback.HeaderBackIcon
import headerback.SetHeaderBackActionEvent
import webclient.NyWebViewClient
import webcontroller.WebViewController
import webprefs.WebPrefs
import webview.NyWebViewContent

/**
 * The shop's page of an add-on, in a web view under a header whose back button the page sets; the
 * page puts the add-on in the cart and closes the screen.
 */
class AddOnsDetailWebActivity : NyBaseActionBarActivity() {
    val webController = WebViewController()
    /**
     * Lazy, so WebPrefs is built from the activity only when loadPage first runs.
     */
    private val prefs = lazy { WebPrefs(this) }
    /**
     * Parsed on first use from the intent's extras, with an empty Bundle when the intent carries
     * none.
     */
    private val args = lazy { AddOnsDetailWebArgs.fromBundle(intent.extras ?: Bundle()) }
    /**
     * finish is the fallback for when the delegate set in loadPage does not handle back.
     */
    private val backPressHandler = BackPressHandler { finish() }
    /**
     * Compose state: the header recomposes whenever this value changes.
     */
    val headerBackIcon = mutableStateOf(HeaderBackIcon.Back)
    val actionHolder = HeaderBackActionHolder()
    private val pageTitle = mutableStateOf("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each title the page reports goes into pageTitle, which the header reads.
        webController.title.observe(this) { pageTitle.value = it }
        setContent {
            MaterialTheme {
                Scaffold(topBar = {
                    AddOnsHeader(headerBackIcon.value, pageTitle.value) { actionHolder.action.perform(backPressHandler, ::finish) }
                }) { padding ->
                    NyWebViewContent(webController, Modifier.padding(padding)) { loadPage() }
                }
            }
        }
    }

    /**
     * Registers back handling, the JS handlers and the client before calling loadUrl, so they are
     * ready for the page's first events.
     */
    private fun loadPage() {
        prefs.value.setUp()
        // System back now reaches backPressHandler, whose delegate, set next, steps back through
        // the web controller.
        onBackPressedDispatcher.addCallback(BackPressCallback(backPressHandler))
        backPressHandler.setDelegate(GoBackFunctionAdapter(webController))
        // Each handler is given the TrackingEvent annotation found on its event class by
        // reflection, or null when the class carries none.
        webController.addJsHandler(AddOnsDetailCloseHandler(CloseEvent::class.annotations.filterIsInstance<TrackingEvent>().firstOrNull(), this))
        webController.addJsHandler(AddOnsDetailStateHandler(SetHeaderBackActionEvent::class.annotations.filterIsInstance<TrackingEvent>().firstOrNull(), this))
        webController.addJsHandler(AppAddToCartReceiver())
        webController.setWebViewClient(NyWebViewClient(this))
        // Without a given URL, the shop's page of the add-on is opened.
        val url = args.value.url.ifEmpty {
            "https://${JsonSerializers.instance.getDomain()}/V2/AddOnsSalePage/Detail/${args.value.salePageId}?shopId=${JsonSerializers.instance.getShopId()}"
        }
        // When the url argument is empty, salePageId 123 loads AddOnsSalePage/Detail/123 over
        // https on the configured domain, with that shopId.
        webController.loadUrl(url)
    }
}
