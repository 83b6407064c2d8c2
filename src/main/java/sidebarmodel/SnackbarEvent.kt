package sidebarmodel

/** The analytics event a tap on a drawer row sends: its category and label. */
data class SnackbarEvent(val category: String, val label: String?)
