/*
 * The title is read from resources when the row is built, so SharedResourceProvider must already
 * have its delegate.
 */
package sidebaritem

import app.handlers.StringResources

/** The title of the drawer's categories. */
class CategoryHeaderItem : SidebarItem(text(StringResources.sidebar_section_category), null) {
    override val viewType: Int
        get() = TYPE_CATEGORY_HEADER
}
