/*
 * Keeps the filter group last selected and the list row to return to; each applyFilter call
 * replaces both.
 */
package promotion2

import itemwrapper.FilterItem

/** The promotion page's product filter: the group whose products show (null: all) and the row the list goes back to. */
class PromoteFilterController {
    /** The group chosen, null for all products. */
    var chosen: FilterItem? = null
        private set

    var position: Int = 0
        private set

    /** Keeps the chosen one of items (none: all products); the list goes back to row position. */
    fun applyFilter(items: List<Any?>, mainGroupId: Long, subGroupId: Long, position: Int) {
        // Only FilterItem entries count; the first selected one wins, and none selected leaves
        // null.
        chosen = items.filterIsInstance<FilterItem>().firstOrNull { it.isSelected }
        this.position = position
    }
}
