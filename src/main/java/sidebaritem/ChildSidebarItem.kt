/*
 * Keeps the given row's children, read once when built. The adapter indents the row by level + 1
 * steps.
 */
package sidebaritem

/** A row shown below its parent row: item at the given depth, 0 the first level below. */
class ChildSidebarItem(item: SidebarItem, val level: Int = 1) : SidebarItem(item.sideBarTitle, item.navigateName, item.bundle) {
    override val nextList: ArrayList<SidebarItem>? = item.nextList

    override val viewType: Int
        get() = TYPE_CHILD
}
