package events

import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import eventmethod.TrackingMethod

/** The web page's exchange rates, which the app keeps for the prices it shows in another currency. */
@TrackingEvent(eventName = "CurrencyRate", method = TrackingMethod.SetApp)
data class CurrencyRateEvent(
    val rates: List<Rate>,
) {
    /** One unit of [fromCurrency] is [exchangeRate] of [toCurrency]. */
    data class Rate(val fromCurrency: String, val toCurrency: String, val exchangeRate: Double)
}
