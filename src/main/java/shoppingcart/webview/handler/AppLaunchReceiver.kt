/*
 * Opens an installed payment app named by a web view OpenAppEvent. dispatch maps the event's
 * payment type string to a PaymentType, looks up that app's package in AppConfig, and starts the
 * package's launch intent from the shopping cart activity.
 */
package shoppingcart.webview.handler

import android.content.pm.PackageManager
import app.globalization.PaymentType
import app.zenmetix.GsonUtils
import com.torlanix.base.config.AppConfig
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import events.OpenAppEvent
import executor.ActionExecutor
import method.TrackingMethod
import scope.EventScope

class AppLaunchReceiver(event: TrackingEvent?, private val context: ShoppingCartV2Activity) : EventHandler {
    override val eventName: String? = event?.eventName
    override val method: TrackingMethod? = event?.method

    override fun attach(executor: ActionExecutor) {}

    override fun dispatch(scope: EventScope, data: Any?, extra: String?): String? {
        // Matches by exact, case-sensitive enum name; an unknown or null string gives null, and
        // the rest of dispatch then does nothing.
        val paymentType = (data as OpenAppEvent?)?.paymentType?.let { PaymentType.values().find { p -> p.name == it } }

        val packageName: String? = paymentType?.let {
            AppConfig.getPaymentApp(it)?.packageName
        }

        val intent = packageName?.let {
            try {
                val packageManager: PackageManager? = context.packageManager
                // Returns null when the package is not installed or has no launcher activity. Any
                // exception here also yields null, so nothing is started.
                packageManager?.getLaunchIntentForPackage(it)
            } catch (e: Exception) {
                null
            }
        }

        if (intent != null) {
            context.startActivity(intent)
        }
        return null
    }

    override fun parse(json: String): OpenAppEvent? {
        return GsonUtils.parseJson(json, "json", json, OpenAppEvent::class.java)
    }
}
