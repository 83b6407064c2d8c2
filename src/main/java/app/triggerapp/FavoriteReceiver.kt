/*
 * Adds a product to favorites when the web page sends a favorite event. The outer receiver takes
 * its event name and method from the TrackingEvent annotation on FavoriteEventData. It forwards
 * parsing and handling to FavoriteDelegate, which converts the event id and calls FavoriteHelper.
 * No executor is kept, so the page gets no reply through one.
 */
package app.triggerapp

import app.helper.FavoriteHelper
import app.zenmetix.GsonUtils
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import executor.ActionExecutor
import favorite.FavoriteEventData
import kotlin.reflect.full.findAnnotation
import scope.EventScope
import tech.cherri.tpdirect.exception.TPDEasyWalletException

class FavoriteReceiver(favoriteHelper: FavoriteHelper) : EventHandler {

    private val delegate = FavoriteDelegate(
        annotation = FavoriteEventData::class.findAnnotation<TrackingEvent>(),
        favoriteHelper = favoriteHelper
    )

    override val eventName = delegate.eventName
    override val method = delegate.method

    override fun setExecutor(executor: ActionExecutor) = Unit

    @Throws(TPDEasyWalletException::class)
    override fun execute(scope: EventScope, data: String?, raw: String?): String? {
        return delegate.execute(scope, data, raw)
    }

    override fun handleEvent(scope: EventScope, data: Any?, raw: String?): String? {
        // The delegate's result is discarded, and null is always returned.
        delegate.handleEvent(scope, data as FavoriteEventData?, raw)
        return null
    }

    override fun parse(json: String): Any? {
        return delegate.parse(json) as FavoriteEventData?
    }

    class FavoriteDelegate(
        annotation: TrackingEvent?,
        private val favoriteHelper: FavoriteHelper
    ) : EventHandler {

        override val eventName = annotation?.eventName
        override val method = annotation?.method

        override fun setExecutor(executor: ActionExecutor) = Unit

        /**
         * The id must parse as an Int. "12" calls addFavorite(12), while a null id, "abc", or
         * "3000000000" (which overflows Int) is skipped without error.
         */
        override fun handleEvent(
            scope: EventScope,
            data: Any?,
            raw: String?
        ): String? {
            (data as FavoriteEventData?)?.id?.toIntOrNull()?.let {
                favoriteHelper.addFavorite(it)
            }

            return null
        }

        override fun parse(json: String): Any? {
            return GsonUtils.parseJson(json, "json", json, FavoriteEventData::class.java)
        }
    }
}
