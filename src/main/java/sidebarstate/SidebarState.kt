package sidebarstate

/** The drawer's content as a repository holds it. */
interface SidebarState
