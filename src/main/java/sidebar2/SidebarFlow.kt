package sidebar2

/** One load of the drawer's data, from its source. */
class SidebarFlow(val source: SidebarFlowSource)
