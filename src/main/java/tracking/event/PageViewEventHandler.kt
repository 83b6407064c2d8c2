/*
 * Handles page-view events. The outer handler forwards each call to a nested receiver, which
 * parses JSON into PageViewEventData and reports it through trackPageViewed. Unlike the order
 * handlers, it needs no Context, and it reads its annotation from PageViewEventData itself.
 */
package tracking.event

import analytics.Analytics
import app.zenmetix.GsonUtils
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import eventmethod.TrackingMethod
import executor.ActionExecutor
import scope.EventScope
import tech.cherri.tpdirect.exception.TPDEasyWalletException

class PageViewEventHandler : EventHandler {
    private val receiver =
        PageViewEventReceiver(PageViewEventData::class.annotations.firstOrNull { it is TrackingEvent } as? TrackingEvent)

    @Throws(TPDEasyWalletException::class)
    override fun handle(scope: EventScope, callback: String?, data: String?): String? {
        return receiver.handle(scope, callback, data)
    }

    override val eventName: String?
        get() = receiver.eventName
    override val method: TrackingMethod?
        get() = receiver.method

    override fun prepare(executor: ActionExecutor) {
        receiver.prepare(executor)
    }

    /**
     * A non-null value of another type throws on the cast. The receiver's result is discarded and
     * null is returned.
     */
    override fun process(scope: EventScope, data: Any?, callback: String?): String? {
        receiver.process(scope, data as PageViewEventData?, callback)

        return null
    }

    override fun parse(json: String): PageViewEventData? {
        return receiver.parse(json) as PageViewEventData?
    }

    /**
     * Holds no state beyond the two annotation values.
     */
    class PageViewEventReceiver(trackingEvent: TrackingEvent?) : EventHandler {
        override val eventName = trackingEvent?.eventName
        override val method = trackingEvent?.method

        override fun prepare(executor: ActionExecutor) {

        }

        override fun process(scope: EventScope, data: Any?, callback: String?): String? {
            (data as PageViewEventData?)?.let {
                // Only isPopupView gets a default, false when null. viewFrom is passed before
                // viewDetail, so edits must follow the parameter positions of trackPageViewed, not
                // the order of the data class fields.
                Analytics.AnalyticsHolder.analytics().trackPageViewed(
                    it.viewType,
                    it.viewTitle,
                    it.viewId,
                    it.isPopupView ?: false,
                    it.viewFrom,
                    it.viewDetail
                )
            }
            return null
        }

        override fun parse(json: String): Any? {
            return GsonUtils.fromJson(json, PageViewEventData::class.java)
        }
    }
}
