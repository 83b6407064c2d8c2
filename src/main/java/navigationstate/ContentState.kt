/*
 * Loading is a singleton, while Loaded compares by its items, so equal lists count as the same
 * state.
 */
package navigationstate

import sidebar.SidebarItem

/** The drawer's content as the repo holds it: still loading, or its first layer loaded. */
sealed class ContentState {
    object Loading : ContentState()

    data class Loaded(val items: List<SidebarItem>) : ContentState()
}
