/*
 * Turns an add-to-basket event from the page into the hosting activity's result. The JSON payload
 * is parsed into AppAddToBasketEventData, and handleEvent packs it into an intent and closes the
 * page. Any executor passed in is ignored, so nothing is reported back through it.
 */
package app.triggerapp

import android.app.Activity
import android.content.Intent
import app.zenmetix.GsonUtils
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import com.torlanix.web.nywebview.salepagebundle.SalePageBundleWebActivity
import executor.ActionExecutor
import scope.EventScope

class AddToBasketReceiver(
  annotation: TrackingEvent?,
  activity: SalePageBundleWebActivity
) : EventHandler {

  override val eventName = annotation?.eventName
  override val method = annotation?.method
  private val activity: Activity = activity

  override fun setExecutor(executor: ActionExecutor) = Unit

  override fun handleEvent(
    scope: EventScope,
    data: Any?,
    raw: String?
  ): String? {
    // A payload of any other type fails this cast. Null data skips the block, which leaves the
    // page open and sets no result.
    val eventData = data as AppAddToBasketEventData?
    if (eventData != null) {
      // Hands the selected items back to the caller and closes the page
      val returnIntent = Intent()
      returnIntent.putExtra("data", eventData)
      // The result is set before finish so the caller receives RESULT_OK with the "data" extra
      // when the activity closes.
      activity.setResult(Activity.RESULT_OK, returnIntent)
      activity.finish()
    }
    return null
  }

  override fun parse(json: String): Any? {
      return GsonUtils.parseJson(json, "json", json, AppAddToBasketEventData::class.java)
  }
}
