package sidebarstate

import sidebar.SidebarItem

/** The drawer's configuration kept across drawers: the multi-layer drawer's selected row. */
class SidebarConfig(val selectedItem: SidebarItem? = null)
