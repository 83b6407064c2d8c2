/*
 * When a city collapses, clears the adapter's record of the open group if it was that city, then
 * resizes the dialog window.
 */
package storetree

import android.view.View
import android.view.Window
import android.widget.ExpandableListView

/** A city closed in the picker: no group stays open, and the window fits the rows. */
class GroupCollapseListener(
    private val controller: StoreTreeDialogController,
    private val listView: ExpandableListView,
    private val adapter: StoreTreeAdapter,
    private val container: View,
    private val window: Window,
) : ExpandableListView.OnGroupCollapseListener {
    override fun onGroupCollapse(groupPosition: Int) {
        // Only the recorded group is cleared, so collapsing any other city leaves the open city's
        // areas counted in the height.
        if (adapter.expandedGroup == groupPosition) adapter.expandedGroup = -1
        controller.updateLayout(listView, adapter, container, window, adapter.expandedGroup)
    }
}
