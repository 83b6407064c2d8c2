package sidebarstate

/** The drawer's configuration kept across drawers. */
class SidebarConfig
