package app.chips.collapse

/** The chips of a category row and what a tapped category does. */
class ChipSelectionState {
    var chips: List<SubCategoryWrapper> = emptyList()

    /** Told the id of the category tapped. */
    var onCategoryClick: ((Int) -> Unit)? = null
}
