package sidebar2

import io.reactivex.functions.Action
import sidebarui.SidebarController

class ListenerCompleteAction(private val listener: SidebarController.SidebarApisListener) : Action {
    override fun run() {
        listener.onComplete()
    }
}
