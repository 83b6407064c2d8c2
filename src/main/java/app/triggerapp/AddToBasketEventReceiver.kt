/*
 * Wraps an AddToBasketReceiver and presents it as an EventHandler bound to the tracking event
 * declared on AppAddToBasketEventData. The event name and method are read once from that class's
 * TrackingEvent annotation. Parsing and handling are forwarded to the delegate, which turns the
 * parsed data into the activity's result.
 */
package app.triggerapp

import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import com.torlanix.web.nywebview.salepagebundle.SalePageBundleWebActivity
import executor.ActionExecutor
import kotlin.reflect.full.findAnnotation
import scope.EventScope
import tech.cherri.tpdirect.exception.TPDEasyWalletException

class AddToBasketEventReceiver(activity: SalePageBundleWebActivity) :
  EventHandler {

  /**
   * If AppAddToBasketEventData carries no TrackingEvent annotation, findAnnotation yields null and
   * both eventName and method end up null.
   */
  private val delegate = AddToBasketReceiver(
    annotation = AppAddToBasketEventData::class.findAnnotation<TrackingEvent>(),
    activity = activity
  )

  override val eventName = delegate.eventName
  override val method = delegate.method
  override fun setExecutor(executor: ActionExecutor) = Unit

  @Throws(TPDEasyWalletException::class)
  override fun execute(scope: EventScope, data: String?, raw: String?): String? {
    return delegate.execute(scope, data, raw)
  }

  override fun handleEvent(scope: EventScope, data: Any?, raw: String?): String? {
    // The delegate's return value is dropped, so this handler always reports null.
    delegate.handleEvent(scope, data as AppAddToBasketEventData?, raw)
    return null
  }

  override fun parse(json: String): Any? {
    return delegate.parse(json) as AppAddToBasketEventData?
  }
}
