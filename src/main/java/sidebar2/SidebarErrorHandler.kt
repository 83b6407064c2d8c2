/*
 * Handles a sidebar load failure by logging it and recording it with the crash reporter. It then,
 * like SidebarCompletionHandler, calls onError only when loadedCount is ahead of notifiedCount.
 */
package sidebar2

import android.util.Log
import analytics.AnalyticsTracker as CrashReporter

class SidebarErrorHandler(
    private val repo: SidebarRepo,
    private val callback: SidebarRepo.SidebarLoadCallback
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        Log.e("bff/loadSidebar", "getSidebarData error:  ${e.message}", e)
        CrashReporter.getInstance().recordException(e)
        if (repo.notifiedCount < repo.loadedCount) {
            repo.notifiedCount = repo.loadedCount
            callback.onError()
        }
    }

}
