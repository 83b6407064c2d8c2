/*
 * The first-level url serves as navigateName. Its second-level entries become link rows with no
 * arguments, built once, and the list is empty when there are none.
 */
package sidebaritem

import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo

/** A link the shop added to the drawer; its second-level links open below it. */
class CustomLinkItem(menu: CmsSidebarInfo.CustomSideBarFirstLevel) : SidebarItem(menu.title, menu.url) {
    override val nextList: ArrayList<SidebarItem> =
        ArrayList(menu.customSideBarSecondLevel.orEmpty().map { SidebarLinkItem(it.title, it.url, null) })

    override val viewType: Int
        get() = TYPE_CUSTOM_LINK
}
