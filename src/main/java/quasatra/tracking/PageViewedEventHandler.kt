/*
 * Handles page-view events by passing every EventHandler member on to a nested PageViewedReceiver.
 * That receiver is built from the TrackingEvent annotation on DcPageViewEventData and the given
 * StaffBoardTrackingHelper. It parses the JSON with Gson and, on handle, reports the page to
 * Analytics first and then to the helper.
 */
package quasatra.tracking

import analytics.Analytics
import bridge.TrackingMethod
import com.google.gson.Gson
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import executor.ActionExecutor
import scope.EventScope
import staffboard.StaffBoardTrackingHelper

class PageViewedEventHandler(adastriaTrackingHelper: StaffBoardTrackingHelper) : EventHandler {

    /**
     * If the annotation is missing, eventName and method are both null.
     */
    private val receive = PageViewedReceiver(
        DcPageViewEventData::class.annotations.filterIsInstance<TrackingEvent>().firstOrNull(),
        adastriaTrackingHelper
    )

    override val eventName: String?
        get() = receive.eventName

    override val method: TrackingMethod?
        get() = receive.method

    override fun prepare(executor: ActionExecutor) {
        receive.prepare(executor)
    }

    override fun parse(json: String): Any? {
        return receive.parse(json) as DcPageViewEventData?
    }

    override fun execute(scope: EventScope, json: String?, methodName: String?): String? {
        return receive.execute(scope, json, methodName)
    }

    /**
     * Whatever the receiver returns is dropped, so the result is always null.
     */
    override fun handle(scope: EventScope, data: Any?, json: String?): String? {
        receive.handle(scope, data as DcPageViewEventData?, json)
        return null
    }

    /**
     * Copies eventName and method once at construction, and its prepare does nothing.
     */
    class PageViewedReceiver(
        trackingEvent: TrackingEvent?,
        private val adastriaTrackingHelper: StaffBoardTrackingHelper
    ) : EventHandler {
        override val eventName: String? = trackingEvent?.eventName
        override val method: TrackingMethod? = trackingEvent?.method

        override fun parse(json: String): Any? {
            return Gson().fromJson(json, DcPageViewEventData::class.java)
        }

        override fun prepare(executor: ActionExecutor) {
        }

        override fun handle(scope: EventScope, data: Any?, json: String?): String? {
            // Null data skips both reports. Non-null data of any type other than
            // DcPageViewEventData fails the cast on the next line with a ClassCastException.
            data?.let {
                it as DcPageViewEventData
                // isShare is always false here. The helper below gets the view type as its page
                // type name, together with the view id and content source.
                Analytics.instance.trackPageViewed(
                    viewType = it.viewType,
                    viewTitle = it.viewTitle,
                    viewId = it.viewId,
                    isShare = false,
                    viewFrom = it.viewFrom,
                    contentSource = it.contentSource
                )
                adastriaTrackingHelper.trackPage(
                    pageTypeName = it.viewType,
                    viewId = it.viewId,
                    contentSource = it.contentSource
                )
            }
            return null
        }
    }
}
