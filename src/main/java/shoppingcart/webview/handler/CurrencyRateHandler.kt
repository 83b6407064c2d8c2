/*
 * Receives currency rates from the shopping cart web view and stores them on the given ApiClient.
 * CurrencyRateHandler fronts a nested CurrencyRateReceiver, taking its event name and method from
 * the TrackingEvent annotation on CurrencyRateEvent, which are null if that annotation is absent.
 * The handler casts dispatch data to CurrencyRateEvent before passing it on. The receiver converts
 * each rate into a CurrencyExchangeRate and replaces ApiClient.currencyRateMap with the map that
 * CurrencyRateHelper builds.
 */
package shoppingcart.webview.handler

import app.zenmetix.GsonUtils
import com.torlanix.data.model.currencyrate.CurrencyExchangeRate
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import common.AnalyticsTracker
import config.ApiClient
import currency.CurrencyRateHelper
import events.CurrencyRateEvent
import executor.ActionExecutor
import method.TrackingMethod
import scope.EventScope

class CurrencyRateHandler(localeConfig: ApiClient) : EventHandler {
    private val receiver = CurrencyRateReceiver(CurrencyRateEvent::class.annotations.filterIsInstance<TrackingEvent>().firstOrNull(),
        localeConfig
    )

    override val eventName: String? get() = receiver.eventName
    override val method: TrackingMethod? get() = receiver.method

    override fun attach(executor: ActionExecutor) = receiver.attach(executor)

    override fun handle(scope: EventScope, action: String?, actionID: String?): String? {
        return receiver.handle(scope, action, actionID)
    }

    override fun dispatch(scope: EventScope, data: Any?, extra: String?): String? {
        // A non-null argument of another type throws ClassCastException here; the result is always
        // null.
        receiver.dispatch(scope, data as CurrencyRateEvent?, extra)
        return null
    }

    override fun parse(json: String): CurrencyRateEvent? = receiver.parse(json)

    class CurrencyRateReceiver(event: TrackingEvent?, private val localeConfig: ApiClient) : EventHandler {
        override val eventName: String? = event?.eventName
        override val method: TrackingMethod? = event?.method

        override fun attach(executor: ActionExecutor) {}

        override fun dispatch(scope: EventScope, data: Any?, extra: String?): String? {
            // A null event skips the update and leaves the previous rate map in place.
            val currencyRateEvent = data as CurrencyRateEvent?

            currencyRateEvent?.let {
                try {
                    // The map is built in full before the assignment. If the conversion or
                    // toRateMap throws, currencyRateMap keeps its old value and the failure is
                    // only printed and recorded.
                    localeConfig.currencyRateMap = CurrencyRateHelper.toRateMap(it.rates.map { item ->
                        CurrencyExchangeRate(item.fromCurrency, item.toCurrency, item.exchangeRate)
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                    AnalyticsTracker.getInstance().recordException(e)
                }
            }
            return null
        }

        override fun parse(json: String): CurrencyRateEvent? {
            return GsonUtils.parseJson(json, "json", json, CurrencyRateEvent::class.java)
        }
    }
}
