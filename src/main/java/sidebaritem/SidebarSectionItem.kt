/*
 * A drawer section header that carries only a title, with no target or arguments, and reports
 * TYPE_SECTION as its view type.
 */
package sidebaritem

import androidx.annotation.StringRes

/** The title of a section of the drawer. */
class SidebarSectionItem(title: String) : SidebarItem(title, null) {
    constructor(@StringRes title: Int) : this(text(title))

    override val viewType: Int
        get() = TYPE_SECTION
}
