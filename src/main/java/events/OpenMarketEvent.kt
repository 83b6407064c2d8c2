package events

import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import eventmethod.TrackingMethod

/** The web checkout asks the app to open the store page of the pay app of [paymentType]. */
@TrackingEvent(eventName = "OpenMarket", method = TrackingMethod.TriggerApp)
data class OpenMarketEvent(
    val paymentType: String?,
)
