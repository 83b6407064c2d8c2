/*
 * Scans the loaded drawer rows for a referee entry. Only if one exists does it run the referee
 * profile loading for the view model.
 */
package app.navigationpage

import navigationstate.ContentState
import sidebar.SidebarItem
import sidebarui.ActionPayload
import sidebarui.SidebarAction

/**
 * Once the drawer's content is loaded with the referee entry in it, loads the shop's referee
 * setting: whether the entry needs a member, and the member's referee.
 */
class LoginCheckCoroutine(
    private val logErrors: Boolean,
    private val viewModel: MultiLayerContentViewModel,
    private val content: ContentState.Loaded,
) {
    suspend fun run() {
        // Only top-level rows are checked, so a referee entry nested in a child layer is not
        // found.
        val hasReferee = content.items.any {
            ((it as? SidebarItem.NormalItem)?.action as? SidebarAction.Custom<*>)?.payload is ActionPayload.Referee
        }
        if (hasReferee) RefereeProfileCoroutine(logErrors, viewModel).run()
    }
}
