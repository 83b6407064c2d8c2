/*
 * Watches the filter rows for the owner's lifecycle. On every change it takes the first checked
 * item of any category group and posts it as a new CategoryState.
 */
package categoryfilter

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.productfilter.model.FilterWrapper
import filterstate.FilterStateHolder
import filtertag.FilterType

/** The search filter sheet's category: the one its category row has checked, as the rows change. */
class SearchFilterController(holder: FilterStateHolder, owner: LifecycleOwner) {
    val categoryState = MutableLiveData(CategoryState(null))

    init {
        holder.items.observe(owner) { rows ->
            val checked = rows.filterIsInstance<FilterWrapper.FilterGroup>().filter { FilterType.fromKey(it.key) == FilterType.Category }
                .flatMap { it.items }.firstOrNull { it.isChecked }
            // An id that is not a number counts as no category: id "15" gives CategoryItem(15,
            // name), and "all" gives null.
            categoryState.value = CategoryState(checked?.id?.toIntOrNull()?.let { CategoryItem(it, checked.name) })
        }
    }

    /** The category chosen; null for any. */
    data class CategoryState(val selectedItem: CategoryItem?)

    data class CategoryItem(val id: Int, val name: String)
}
