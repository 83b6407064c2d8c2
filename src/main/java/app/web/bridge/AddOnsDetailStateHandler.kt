package app.web.bridge

import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import com.torlanix.web.nywebview.addons.AddOnsDetailWebActivity
import eventmethod.TrackingMethod
import executor.ActionExecutor
import headerback.HeaderBackAction
import headerback.HeaderBackIcon
import headerback.SetHeaderBackActionEvent
import scope.EventScope
import app.zenmetix.GsonUtils

/**
 * Event handler that applies the JS caller's back-icon/action config to [AddOnsDetailWebActivity].
 * Falls back to `Back` icon + `JsiBack` action when the payload or one of its fields is missing.
 */
class AddOnsDetailStateHandler(
    event: TrackingEvent?,
    private val activity: AddOnsDetailWebActivity,
) : EventHandler {
    override val eventName: String? = event?.eventName
    override val method: TrackingMethod? = event?.method

    override fun attachExecutor(executor: ActionExecutor) {
        // The executor is not used by this handler.
    }

    /**
     * Icon and action fall back independently, so a payload with only an icon still resets the
     * action to JsiBack.
     */
    override fun handle(scope: EventScope, data: Any?, callback: String?): String? {
        val data = data as SetHeaderBackActionEvent?
        // Assigning through value replaces the icon every time, even with the default.
        activity.headerBackIcon.value = data?.icon ?: HeaderBackIcon.Back
        // The action holder keeps only the latest action; earlier settings are overwritten.
        activity.actionHolder.action = data?.action ?: HeaderBackAction.JsiBack
        return null
    }

    /**
     * Parse result may be null, which handle treats like an empty payload.
     */
    override fun parse(json: String): SetHeaderBackActionEvent? =
        GsonUtils.fromJson(json, "json", json, SetHeaderBackActionEvent::class.java)
}
