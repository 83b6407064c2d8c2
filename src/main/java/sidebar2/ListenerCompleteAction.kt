/*
 * RxJava Action that tells a sidebar load callback its stream has completed.
 */
package sidebar2

import io.reactivex.functions.Action

class ListenerCompleteAction(private val listener: SidebarRepo.SidebarLoadCallback) : Action {
    override fun run() {
        listener.onComplete()
    }
}
