package events

import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import eventmethod.TrackingMethod

/** The web checkout asks the app to open the pay app of [paymentType] (a PaymentType name). */
@TrackingEvent(eventName = "OpenApp", method = TrackingMethod.TriggerApp)
data class OpenAppEvent(
    val paymentType: String?,
)
