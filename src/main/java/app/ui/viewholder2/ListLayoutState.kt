package app.ui.viewholder2

/** The row above a list's products that tells how many there are. */
data class ListLayoutState(val totalCount: Int)
