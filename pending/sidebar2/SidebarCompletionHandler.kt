package sidebar2

import sidebarui.SidebarController

class SidebarCompletionHandler(
    private val repo: SidebarRepo,
    private val callback: SidebarController.SidebarApisListener
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        // Mirrors the error handler: completion also reports onError once, for any parts loaded
        // since the last notice.
        if (repo.notifiedCount < repo.loadedCount) {
            repo.notifiedCount = repo.loadedCount
            callback.onError()
        }
    }

}
