/*
 * Process-wide drawer state that outlives any one adapter, since it lives in an object.
 */
package sidebar2

import androidx.recyclerview.widget.RecyclerView

/** The drawer's rows that were open and where it was scrolled, kept for the next drawer. */
object SidebarDefaults {
    var expandedPositions: MutableList<Int> = mutableListOf()
    /**
     * NO_POSITION means no row was open. Zero scroll index and offset mean the top of the list.
     */
    var expandedPosition: Int = RecyclerView.NO_POSITION
    var scrollIndex: Int = 0
    var scrollOffset: Int = 0
}
