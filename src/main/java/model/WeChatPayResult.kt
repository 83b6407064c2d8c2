package model

import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import eventmethod.TrackingMethod

/**
 * A WeChat Pay return page tells the app where the payment left it: [url], the page to show now
 * (none: stay), and [currentUrl], the page a back press goes to (empty: none, the user is asked).
 */
@TrackingEvent(eventName = "WeChatPayResult", method = TrackingMethod.TriggerApp)
data class WeChatPayResult(
    val url: String?,
    val currentUrl: String?,
)
