/*
 * Carries one subcategory as chip data; its display name defaults to the category name.
 */
package app.chips.collapse

data class SubCategoryWrapper(
    val categoryId: Int,
    val categoryName: String,
    override val isSelected: Boolean,
    override val displayName: String = categoryName
) : CollapseChipDataInterface
