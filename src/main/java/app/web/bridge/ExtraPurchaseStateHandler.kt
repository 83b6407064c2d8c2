/*
 * Applies a header back config to the extra-purchase list screen: parse maps the JSON to a
 * SetHeaderBackActionEvent, and handle writes its icon into the activity's headerBackIcon value
 * and its action into actionHolder.
 */
package app.web.bridge

import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import com.torlanix.web.nywebview.addons.AddOnsExtraPurchaseListWebActivity
import eventmethod.TrackingMethod
import executor.ActionExecutor
import headerback.HeaderBackAction
import headerback.HeaderBackIcon
import headerback.SetHeaderBackActionEvent
import scope.EventScope
import app.zenmetix.GsonUtils

/**
 * Event handler that applies the JS caller's back-icon/action config to
 * [AddOnsExtraPurchaseListWebActivity]. Same missing-payload fallback as
 * [AddOnsDetailStateHandler].
 */
class ExtraPurchaseStateHandler(
    event: TrackingEvent?,
    private val activity: AddOnsExtraPurchaseListWebActivity,
) : EventHandler {
    override val eventName: String? = event?.eventName
    override val method: TrackingMethod? = event?.method

    override fun attachExecutor(executor: ActionExecutor) {
        // The executor is not used by this handler.
    }

    override fun handle(scope: EventScope, data: Any?, callback: String?): String? {
        // data must be null or a SetHeaderBackActionEvent, since this cast throws
        // ClassCastException for any other type.
        val data = data as SetHeaderBackActionEvent?
        activity.headerBackIcon.value = data?.icon ?: HeaderBackIcon.Back
        // Icon and action fall back separately: a payload that carries only an icon still resets
        // the action to JsiBack.
        activity.actionHolder.action = data?.action ?: HeaderBackAction.JsiBack
        return null
    }

    override fun parse(json: String): SetHeaderBackActionEvent? =
        GsonUtils.fromJson(json, "json", json, SetHeaderBackActionEvent::class.java)
}
