/*
 * Keeps at most one city expanded. When a city expands, it collapses the city that was open
 * before, records the new one in the adapter and resizes the window for its areas.
 */
package storetree

import android.view.View
import android.view.Window
import android.widget.ExpandableListView

/** A city opened in the picker closes the one open before, and the window fits the rows. */
class GroupExpandListener(
    private val controller: StoreTreeDialogController,
    private val listView: ExpandableListView,
    private val adapter: StoreTreeAdapter,
    private val container: View,
    private val window: Window,
) : ExpandableListView.OnGroupExpandListener {
    override fun onGroupExpand(groupPosition: Int) {
        val open = adapter.expandedGroup
        // Skips the collapse when nothing was open (-1) or when the same city is reported again.
        if (open != -1 && open != groupPosition) listView.collapseGroup(open)
        adapter.expandedGroup = groupPosition
        controller.updateLayout(listView, adapter, container, window, groupPosition)
    }
}
