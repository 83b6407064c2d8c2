/*
 * Holds the picker's inputs and sizes its dialog as cities expand or collapse. The group listeners
 * call updateLayout after each change, and the dialog on screen is kept in a static field.
 */
package storetree

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ExpandableListView
import com.torlanix.data.model.newo2o.CityAreaListRoot
import locationlist.LocationSelectListener

/** The store list's city/area picker dialog: the city or area chosen before, and the window's size. */
class StoreTreeDialogController(
    val context: Context,
    val root: CityAreaListRoot,
    val selectedId: Int,
    val selectedType: String?,
    val listener: LocationSelectListener,
) {
    /**
     * Sizes the window to the picker's rows: every city, and the areas of the group expanded
     * (groupPosition; -1 none), at most two thirds of the screen's height.
     */
    fun updateLayout(listView: ExpandableListView, adapter: StoreTreeAdapter, container: View, window: Window, groupPosition: Int) {
        // Example: 10 cities with city 2 open and holding 6 areas give 16 rows; at density 2 that
        // is 1536 px, capped at two thirds of a 1920 px screen, so 1280 px.
        val rows = adapter.groupCount + if (groupPosition >= 0) adapter.getChildrenCount(groupPosition) else 0
        val metrics = context.resources.displayMetrics
        // The cap uses integer division, so a 2000 px screen allows 1333 px.
        val height = minOf((rows * ROW_HEIGHT_DP * metrics.density).toInt(), metrics.heightPixels * 2 / 3)
        // The same params object is assigned back with the new height, which makes the view take
        // the new size.
        listView.layoutParams = listView.layoutParams.apply { this.height = height }
        container.requestLayout()
        // The window fills the width and wraps the resized list, so it shrinks or grows with the
        // list.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    companion object {
        /**
         * A fixed per-row height in dp, since actual row heights are not measured.
         */
        private const val ROW_HEIGHT_DP = 48

        /** The picker's dialog while it shows; the choice closes it. */
        @JvmStatic
        var dialog: AlertDialog? = null
    }
}
