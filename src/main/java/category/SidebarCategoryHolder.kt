/*
 * Keeps one eagerly created, process-wide list that callers fill and read directly; nothing here
 * loads or clears it.
 */
package category

import sidebaritem.CategoryItem

/** The drawer's categories, as last loaded, kept for the process. */
class SidebarCategoryHolder private constructor() {
    val categoryItems = ArrayList<CategoryItem>()

    companion object {
        private val instance = SidebarCategoryHolder()

        @JvmStatic
        fun getInstance(): SidebarCategoryHolder = instance
    }
}
