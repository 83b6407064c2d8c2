/*
 * The title is taken from AppConfig.shopName when the row is built and never updated later.
 */
package sidebaritem

import com.torlanix.base.config.AppConfig

/** The drawer's first row: the shop's name. */
class SidebarHeaderItem : SidebarItem(AppConfig.shopName, null) {
    override val viewType: Int
        get() = TYPE_HEADER
}
