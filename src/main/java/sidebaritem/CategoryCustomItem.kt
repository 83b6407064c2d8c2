/*
 * The link serves as navigateName too; the row is styled and indented as a custom child row.
 */
package sidebaritem

/** A brand a category recommends: its title, picture and link. */
class CategoryCustomItem(title: String, val pictureUrl: String?, val link: String?) : SidebarItem(title, link) {
    override val viewType: Int
        get() = TYPE_CHILD_CUSTOM
}
