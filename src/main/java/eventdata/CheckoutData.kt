package eventdata

import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import eventmethod.TrackingMethod

/** The web checkout's e-commerce checkout: the order, its customer, total, pay method, discount and currency. */
@TrackingEvent(eventName = "EcommerceCheckout", method = TrackingMethod.Tracking)
data class CheckoutData(
    val orderId: String?,
    val customerId: String?,
    val total: Double?,
    val paymentMethod: String?,
    val discount: Double?,
    val currency: String?,
)
