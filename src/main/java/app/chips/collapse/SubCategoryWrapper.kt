package app.chips.collapse

/**
 * displayName defaults to categoryName, so equality also compares it when given.
 */
data class SubCategoryWrapper(
    val categoryId: Int,
    val categoryName: String,
    val isSelected: Boolean,
    val displayName: String = categoryName
)
