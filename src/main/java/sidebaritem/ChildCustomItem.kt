/*
 * Copies the given row's title, screen and arguments, but not its badge or its children.
 */
package sidebaritem

/** A second-level custom link shown below its first-level link. */
class ChildCustomItem(item: SidebarItem) : SidebarItem(item.sideBarTitle, item.navigateName, item.bundle) {
    override val viewType: Int
        get() = TYPE_CHILD_CUSTOM
}
