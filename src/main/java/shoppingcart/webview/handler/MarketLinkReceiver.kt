/*
 * Sends the user to the store page of the payment app named by an OpenMarketEvent. dispatch
 * resolves the payment type string to a PaymentType by exact name and looks up the app in
 * AppConfig. It then routes a market details URI for the app's package through IntentRouter from
 * the shopping cart activity.
 */
package shoppingcart.webview.handler

import android.content.Intent
import app.globalization.PaymentType
import app.zenmetix.GsonUtils
import com.torlanix.base.config.AppConfig
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import events.OpenMarketEvent
import executor.ActionExecutor
import method.TrackingMethod
import router.IntentRouter
import scope.EventScope

class MarketLinkReceiver(event: TrackingEvent?, private val context: ShoppingCartV2Activity) : EventHandler {
    override val eventName: String? = event?.eventName
    override val method: TrackingMethod? = event?.method

    override fun attach(executor: ActionExecutor) {}

    override fun dispatch(scope: EventScope, data: Any?, extra: String?): String? {
        val paymentType = (data as OpenMarketEvent?)?.paymentType?.let { PaymentType.values().find { p -> p.name == it } }

        // If the payment type is unknown or the AppConfig lookup returns null, no navigation
        // happens.
        paymentType?.let {
            AppConfig.getPaymentApp(it)?.let { app ->
                IntentRouter.create("market://details?id=${app.packageName}", Intent.FLAG_ACTIVITY_NEW_TASK, "android.intent.action.VIEW", REQUEST_CODE_MARKET).navigate(context,
                        null)
            }
        }
        return null
    }

    override fun parse(json: String): OpenMarketEvent? {
        return GsonUtils.parseJson(json, "json", json, OpenMarketEvent::class.java)
    }

    companion object {
        /**
         * Request code handed to IntentRouter along with the market route.
         */
        const val REQUEST_CODE_MARKET = 20
    }
}
