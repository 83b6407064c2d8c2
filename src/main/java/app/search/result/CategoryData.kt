package app.search.result

import com.torlanix.categorytree.multilayer.CategoryTreeItem

/**
 * Category tree items and their total size.
 */
data class CategoryData(
    val categories: List<CategoryTreeItem>,
    val totalSize: Int,
)
