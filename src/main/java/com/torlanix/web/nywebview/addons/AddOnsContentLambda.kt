/*
 * Supplies the body of the extra purchase list screen. It is invoked with the scaffold's padding
 * and renders NyWebViewContent for the activity's web controller. Its launched-effect block sets
 * things up in a fixed order: prefs, back handling, JavaScript and event handlers, the debugging
 * flag, the web view client, and only then the URL load. That order means the handlers and the
 * client are in place when the first page arrives. All state lives on the activity.
 */
package com.torlanix.web.nywebview.addons

import android.webkit.WebView
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import backpress.BackPressCallback
import closeevent.CloseEvent
import com.torlanix.base.config.AppConfig
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import config.JsonSerializers
import debug.DebugFlags
import headerback.SetHeaderBackActionEvent
import useragent.UserAgentHandler
import app.web.bridge.ExtraPurchaseCloseHandler
import app.web.bridge.ExtraPurchaseStateHandler
import app.web.bridge.GoBackFunctionAdapter
import webclient.NyWebViewClient
import app.triggerapp.RedirectReceiver
import app.triggerapp.AppShowPopupReceiver
import app.triggerapp.ShowToastReceiver
import tracking.event.CancelOrderEventHandler
import tracking.event.PageViewEventHandler
import webview.NyWebViewContent

/**
 * Holds the activity only so the composable can reach its controller, prefs, args and back
 * handler; it keeps no state of its own.
 */
internal class AddOnsContentLambda(
    private val activity: AddOnsExtraPurchaseListWebActivity
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        val modifier = Modifier.padding(paddingValues)
        val activity = this@AddOnsContentLambda.activity
        NyWebViewContent(
            webController = activity.webController,
            contentModifier = modifier,
            launchedEffectBlock = {
                with(activity) {
                    prefs.value.setUp()
                    onBackPressedDispatcher.addCallback(BackPressCallback(backPressHandler))
                    backPressHandler.setDelegate(GoBackFunctionAdapter(webController))
                    webController.addJsHandler(UserAgentHandler(webController.getWebView()?.settings?.userAgentString))
                    webController.addEventHandlers(listOf(CancelOrderEventHandler(this@with), PageViewEventHandler(), ShowToastReceiver(this@with), AppShowPopupReceiver(this@with), RedirectReceiver(this@with)))
                    // Reads the TrackingEvent annotation off CloseEvent by reflection; if the
                    // class carries none, firstOrNull passes null to the handler, and the same
                    // lookup is repeated for SetHeaderBackActionEvent below.
                    val closeTrackingEvent = CloseEvent::class.annotations.filterIsInstance<TrackingEvent>().firstOrNull()
                    webController.addJsHandler(ExtraPurchaseCloseHandler(closeTrackingEvent, this@with))
                    val stateTrackingEvent = SetHeaderBackActionEvent::class.annotations.filterIsInstance<TrackingEvent>().firstOrNull()
                    webController.addJsHandler(ExtraPurchaseStateHandler(stateTrackingEvent, this@with))
                    // Remote WebView debugging is only turned on for debug setups
                    val debuggable = AppConfig.isDebugMode() || DebugFlags.isEnabled()
                    // WebView.setWebContentsDebuggingEnabled is a static, process-wide switch;
                    // here it is only set once the controller actually holds a web view.
                    if (webController.getWebView() != null) {
                        WebView.setWebContentsDebuggingEnabled(debuggable)
                    }
                    webController.setWebViewClient(NyWebViewClient(this@with))
                    // Without a given URL, the shop's extra purchase list page is opened
                    val url = args.value.url.ifEmpty {
                        val env = JsonSerializers.instance.getDomain()
                        val shopId = JsonSerializers.instance.getShopId()
                        "https://$env/V2/AddOnsSalePage/ExtraPurchaseList/${args.value.shoppingCartId}?shopId=$shopId"
                    }
                    webController.loadUrl(url)
                }
                Unit
            }
        )
    }
}
