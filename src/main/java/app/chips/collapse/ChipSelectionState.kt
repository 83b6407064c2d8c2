/*
 * Keeps a chip filter's data and its selection mode, and draws them into the chip group bound
 * last. Binding fills that group at once. After a bind, setting chips rebuilds the group and
 * setting isSingleSelect switches its mode. Before any bind, both setters only store the value.
 */
package app.chips.collapse

import android.view.ContextThemeWrapper
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/**
 * The chips of a chip filter, laid into whichever chip group shows them (the compact row or the
 * expanded group), the ones in force checked; a tap on a sub-category's chip tells
 * onCategoryClick its category id.
 */
class ChipSelectionState {
    var onCategoryClick: ((Int) -> Unit)? = null

    var isSingleSelect = true
        set(value) {
            field = value
            group?.isSingleSelection = value
        }

    var chips: List<CollapseChipDataInterface> = emptyList()
        set(value) {
            field = value
            group?.let(::fill)
        }

    private var group: ChipGroup? = null

    fun bindChipGroup(chipGroup: ChipGroup) {
        group = chipGroup
        chipGroup.isSingleSelection = isSingleSelect
        fill(chipGroup)
    }

    fun selectedChips(): List<CollapseChipDataInterface> = chips.filter { it.isSelected }

    private fun fill(chipGroup: ChipGroup) {
        // The group is emptied and rebuilt on every fill, so old chips and their listeners never
        // linger.
        chipGroup.removeAllViews()
        // Material's chips need its theme, which the app's screens don't have.
        val context = ContextThemeWrapper(chipGroup.context, com.google.android.material.R.style.Theme_MaterialComponents_Light)
        chips.forEach { data ->
            chipGroup.addView(
                Chip(context).apply {
                    text = data.displayName
                    // ChipCollapseView matches this data object, set as the tag, when it scrolls
                    // to the chosen chips.
                    tag = data
                    isCheckable = true
                    isChecked = data.isSelected
                    setOnClickListener { (data as? SubCategoryWrapper)?.let { onCategoryClick?.invoke(it.categoryId) } }
                },
            )
        }
    }
}
