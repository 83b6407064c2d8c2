/*
 * The base of every drawer row. Subclasses set viewType and may override nextList, and the adapter
 * reads the badge, title, navigateName and nextList when it binds a row.
 */
package sidebaritem

import android.os.Bundle
import androidx.annotation.StringRes
import app.resource.provider.SharedResourceProvider

/**
 * A row of the side drawer: its title, the screen it opens (navigateName, a screen's class name or
 * a link) with that screen's arguments, and the rows that open below it.
 */
abstract class SidebarItem(
    var sideBarTitle: String?,
    val navigateName: String?,
    val bundle: Bundle? = null,
) {
    /** Text of the row's badge, "N" for new; null shows none. */
    var badge: String? = null

    /** Whether the rows below it show. */
    var expend: Boolean = false

    /** The rows that open below this one; null for a row without any. */
    open val nextList: ArrayList<SidebarItem>?
        get() = null

    /** The drawer adapter's view type of this row. */
    abstract val viewType: Int

    /**
     * text() takes the context from SharedResourceProvider's delegate, which
     * AppServices.initialize sets. It must run before any row whose title comes from a resource is
     * built.
     */
    companion object {
        /**
         * The adapter indents TYPE_CHILD through TYPE_CHILD_CUSTOM (11 to 13) one step, so
         * renumbering these constants changes which rows are indented.
         */
        const val TYPE_HEADER = 0
        const val TYPE_SECTION = 1
        const val TYPE_LINK = 2
        const val TYPE_CATEGORY_HEADER = 3
        const val TYPE_EMPTY_MESSAGE = 4
        const val TYPE_CATEGORY = 10
        const val TYPE_CHILD = 11
        const val TYPE_CHILD_LINK = 12
        const val TYPE_CHILD_CUSTOM = 13
        const val TYPE_ACTIVITY = 18
        const val TYPE_CUSTOM_LINK = 19

        /** The text of a title given as a string resource. */
        @JvmStatic
        fun text(@StringRes title: Int): String = SharedResourceProvider.getInstance().delegate.context.getString(title)
    }
}
