package app.ui.viewholder2

/** The row above a list's products that tells how many there are. */
data class ListLayoutState(val totalCount: Int) {
    /** How a list's rows are laid out: large cards, a grid of two, a list. */
    enum class Mode { LARGE, GRID, LIST }
}
