/*
 * Runs after each applied sidebar item. If more parts were loaded than were last notified, it
 * catches notifiedCount up and calls onError.
 */
package sidebar2


class SidebarCompletionHandler(
    private val repo: SidebarRepo,
    private val callback: SidebarRepo.SidebarLoadCallback
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        if (repo.notifiedCount < repo.loadedCount) {
            repo.notifiedCount = repo.loadedCount
            callback.onError()
        }
    }

}
