/*
 * The message resource becomes text when the row is built, through SharedResourceProvider.
 */
package sidebaritem

import androidx.annotation.StringRes

/** Says a section of the drawer has nothing to list. */
class EmptyMessageItem(@StringRes message: Int) : SidebarItem(text(message), null) {
    override val viewType: Int
        get() = TYPE_EMPTY_MESSAGE
}
