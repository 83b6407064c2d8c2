package checkout

import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import eventmethod.TrackingMethod
import java.math.BigDecimal

/** The web checkout asks the app to pay [value] with Google Pay through TapPay; the reply goes to its callback. */
@TrackingEvent(eventName = "GooglePay", method = TrackingMethod.TriggerApp)
data class TapPayAmount(
    val value: BigDecimal?,
)
