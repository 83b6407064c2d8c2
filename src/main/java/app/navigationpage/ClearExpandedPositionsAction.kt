/*
 * Acts as a callback that runs only when its BooleanProvider argument yields a non-null value. It
 * then clears the sidebar adapter's expanded state.
 */
package app.navigationpage

import androidx.recyclerview.widget.RecyclerView
import com.torlanix.navigationpage.NavigationPageFragment
import event.BooleanProvider
import sidebar2.SidebarAdapter

/**
 * Clears the expanded positions of the sidebar.
 */
class ClearExpandedPositionsAction(
    private val fragment: NavigationPageFragment
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        (it as BooleanProvider<*>).value()?.let {
            fragment.sidebarAdapter.apply {
                // expandedPosition is reached through the SidebarAdapter class, not the instance,
                // so this reset is shared across adapters.
                SidebarAdapter.expandedPosition = RecyclerView.NO_POSITION
                expandedPositions = mutableListOf()
            }
        }
    }
}
