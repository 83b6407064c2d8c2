/*
 * Receives purchase events for the cart activity. It exposes the context, the logger and a lazily
 * created WebCartConfig, which its PurchaseEventHandler reads back through an owner reference.
 * Event name, method, parsing and handle are forwarded to the handler, and the result of handle is
 * dropped.
 */
package app.cart.events

import android.content.Context
import com.torlanix.base.config.WebCartConfig
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import eventdata.PurchaseData
import eventmethod.TrackingMethod
import executor.ActionExecutor
import kotlin.reflect.full.findAnnotation
import logging.EventLogger
import scope.EventScope

class PurchaseEventReceiver(
    context: ShoppingCartV2Activity,
    val logger: EventLogger,
) : EventHandler {

    val context: Context = context

    /**
     * The handler only stores this reference here. It reads context, config and logger later, when
     * handle runs, and context is already assigned on the line above.
     */
    private val purchaseHandler = PurchaseEventHandler(
        PurchaseData::class.findAnnotation<TrackingEvent>(),
        this,
    )

    /**
     * Created on first access, which is the handler's handle call, from this.context.
     */
    val config by lazy { WebCartConfig(this.context) }

    override val eventName: String?
        get() = purchaseHandler.eventName

    override val method: TrackingMethod?
        get() = purchaseHandler.method

    override fun parse(json: String): PurchaseData? = purchaseHandler.parse(json)

    override fun handle(scope: EventScope, payload: Any?, jsonResult: String?): String? {
        purchaseHandler.handle(scope, payload, jsonResult)
        return null
    }

    /**
     * Not forwarded to the handler, whose own bind is empty as well.
     */
    override fun bind(executor: ActionExecutor) {
    }
}
