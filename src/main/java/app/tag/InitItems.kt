/*
 * Pairs a list of tag category items with an optional RecommendAItem, which may be null.
 */
package app.tag

import tagitem.RecommendAItem
import tagitem.TagCategoryItem

data class InitItems(
    val tagCategoryItems:List<TagCategoryItem>,
    val recommendAItem:RecommendAItem?
)
