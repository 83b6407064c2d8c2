/*
 * Is a drawer entry with a title and no further payload, passing null as SidebarItem's second
 * argument. Its child items live in nextList.
 */
package com.torlanix.data.model.sidebar

import sidebaritem.SidebarItem

/** The drawer's activities menu, titled title; the activities open below it. */
class SideBarActivity(title: String?) : SidebarItem(title, null) {
    /**
     * The list starts empty and is a fresh list per instance; callers add the activity entries to
     * it.
     */
    override val nextList: ArrayList<SidebarItem> = ArrayList()

    override val viewType: Int
        get() = TYPE_ACTIVITY
}
