package sidebarui

import sidebar.SidebarItem

/** The multi-layer drawer's first layer and the row whose layer shows beside it. */
data class SidebarUiState(
    val items: List<SidebarItem> = emptyList(),
    val selectedItem: SidebarItem? = null,
)
