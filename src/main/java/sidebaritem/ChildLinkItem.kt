/*
 * Copies only the given row's title, screen and arguments; nothing opens below it.
 */
package sidebaritem

/** A link shown below the activities menu. */
class ChildLinkItem(item: SidebarItem) : SidebarItem(item.sideBarTitle, item.navigateName, item.bundle) {
    override val viewType: Int
        get() = TYPE_CHILD_LINK
}
