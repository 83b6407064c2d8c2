/*
 * Handles the WeChat Pay web event. parse turns the message into a WeChatPayResult. handleCallback
 * stores its currentUrl on the processor for BackPressHandler and sends its url back through the
 * event scope on the main thread.
 */
package ui

import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import executor.ActionExecutor
import kotlinx.coroutines.launch
import app.zenmetix.GsonUtils
import model.WeChatPayResult
import tracking.TrackingMethod
import webevent.EventScope

class WeChatPayReceiver(
    trackingEvent: TrackingEvent?,
    private val host: WeChatPayProcessor,
) : EventHandler {
    /**
     * Both values come from the TrackingEvent annotation on WeChatPayResult, and both are null
     * when that annotation is absent.
     */
    override val eventName: String? = trackingEvent?.eventName
    override val method: TrackingMethod? = trackingEvent?.method

    override fun attach(executor: ActionExecutor) {
    }

    override fun handleCallback(scope: EventScope, model: Any?, value: String?): String? {
        val model = model as WeChatPayResult?
        host.currentUrl = model?.currentUrl ?: ""
        val url = model?.url
        url?.let { url ->
            host.coroutineScope.launch {
                scope.sendEvent(url)
            }
        }
        // No reply value goes back to the web side.
        return null
    }

    override fun parse(message: String): WeChatPayResult? =
        GsonUtils.parseJson(message, "json", message, WeChatPayResult::class.java)
}
