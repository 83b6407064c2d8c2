package sidebar2

import android.util.Log
import crash.CrashReporter
import sidebarui.SidebarController

class SidebarErrorHandler(
    private val repo: SidebarRepo,
    private val callback: SidebarController.SidebarApisListener
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        // Every error is logged and recorded, even if the listener is not notified.
        Log.e("bff/loadSidebar", "getSidebarData error:  ${e.message}", e)
        CrashReporter.getInstance().recordException(e)
        // Notifies only when more parts have been loaded since the last notice, e.g. loaded 7 and
        // notified 0 gives one onError.
        if (repo.notifiedCount < repo.loadedCount) {
            repo.notifiedCount = repo.loadedCount
            callback.onError()
        }
    }

}
