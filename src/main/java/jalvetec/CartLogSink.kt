/*
 * Reports debug log entries without filtering them. Serious entries send the logger's stored
 * history plus the entry to the error sink and the tracker, and most entries also leave a
 * breadcrumb message.
 */
package jalvetec

import androidx.constraintlayout.core.state.c_2
import com.torlanix.base.agatha.AgathaLogSink
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import config.FeatureFlags
import debuglog.DebugLog
import debuglog.LogFilter
import debuglog.LogLevel
import debuglog.LogSink
import e8.LogField
import util.AnalyticsTracker

class CartLogSink(
    private val context: ShoppingCartV2Activity,
    private val logger: LogSink
) : LogFilter {
    override fun accept(log: DebugLog): Boolean {
        // Requests and responses count only with the feature flag on; requests must be non-silent
        // and responses unsuccessful. Events must be ERROR, Clear always counts, and other kinds
        // never do.
        val isWriteActivity = when (log) {
            is DebugLog.Request -> FeatureFlags.isEnabled() && !log.isSilent
            is DebugLog.Response -> FeatureFlags.isEnabled() && !log.isSuccess
            is DebugLog.Event -> log.level == LogLevel.ERROR
            is DebugLog.Clear -> true
            else -> false
        }

        if (isWriteActivity) {
            logger.events
                .toList()
                .filter { it !is DebugLog.Request || !it.isSilent }
                .map { LogField.of(c_2.a(it).toString(), "ShoppingCartV2") }
                .toMutableList()
                .apply { add(LogField.of(c_2.a(log).toString(), "ShoppingCartV2")) }
                .apply {
                    AgathaLogSink
                        .getInstance(context)
                        .logShoppingCartError(ArrayList(this))

                    // For example, three stored events where one is a silent request give two
                    // fields plus the current log, so Count(3) is recorded.
                    logger.record(DebugLog.Count(this.size))
                }

            val crashlytics = AnalyticsTracker.instance()
            crashlytics.recordException(CartDebugException(c_2.a(log).toString()))
        }

        // Silent requests are the only entries kept out of the breadcrumb.
        if (log !is DebugLog.Request || !log.isSilent) {
            val crashlytics = AnalyticsTracker.instance()
            crashlytics.logMessage("ShoppingCartV2: " + c_2.a(log).toString())
        }

        // Always true, so this filter never drops a log.
        return true
    }
}
