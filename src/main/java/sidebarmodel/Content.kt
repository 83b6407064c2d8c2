package sidebarmodel

import sidebar.SidebarItem

/** What a first-layer row shows beside the first layer: the rows of its next layer. */
data class Content(val children: List<SidebarItem> = emptyList())
