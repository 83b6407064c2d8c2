/*
 * Models sidebar entries as a sealed pair. A normal item carries a title, action, content and
 * analytics data, while a section header holds only a title. Each entry reports its type and an
 * optional action label.
 */
package sidebar

import sidebarui.SidebarAction as Action
import sidebarmodel.Content
import sidebarmodel.SnackbarEvent

sealed class SidebarItem {
    abstract val type: SidebarItemType
    abstract val actionLabel: String?

    data class NormalItem(
        val sidebarTitle: String,
        val action: Action,
        val content: Content,
        val canBePreSelected: Boolean = true,
        val iconText: String? = null,
        val analyticsInfo: SnackbarEvent,
    ) : SidebarItem() {
        override val type: SidebarItemType
            get() = SidebarItemType.Normal

        // Only link actions yield a label, which is the link target's URL; any other action gives
        // null.
        override val actionLabel: String?
            get() = (action as? Action.Link)?.target?.url()
    }

    data class SectionItem(val sidebarTitle: String) : SidebarItem() {
        override val type: SidebarItemType
            get() = SidebarItemType.Section

        override val actionLabel: String?
            get() = null
    }

}
