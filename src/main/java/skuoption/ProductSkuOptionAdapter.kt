/*
 * Renders one option group into a ChipGroup and rebuilds every chip whenever the option list is
 * assigned. Callers set onOptionClick, then pass options through select or the options property. A
 * tap only reports the option and does not change the options, so the caller redraws by assigning
 * a new list.
 */
package skuoption

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import app.handlers.StringResources
import product.sku.model.OptionItem

/** Shows a group's options as chips: the chosen one checked, sold-out ones marked as such. */
class ProductSkuOptionAdapter(private val chipGroup: ChipGroup) {
    var options: List<OptionItem> = emptyList()
        set(value) {
            field = value
            // Every assignment, even of the same list, clears and rebuilds all chips.
            render()
        }

    var onOptionClick: ((OptionItem) -> Unit)? = null

    /** Shows options, as chosen and sold out as they say. */
    fun select(options: List<OptionItem>?) {
        // A null list clears the group.
        this.options = options.orEmpty()
    }

    private fun render() {
        chipGroup.removeAllViews()
        options.forEach { option ->
            val chip = Chip(chipGroup.context)
            chip.isCheckable = true
            chip.isChecked = option.selected
            // A sold-out chip's label is the sku_option_sold_out format string with the name as
            // its argument.
            chip.text = if (option.soldOut) chipGroup.context.getString(StringResources.sku_option_sold_out, option.name) else option.name
            chip.alpha = if (option.soldOut) SOLD_OUT_ALPHA else 1f
            // onOptionClick is read at tap time, so a listener set after rendering still receives
            // taps.
            chip.setOnClickListener { onOptionClick?.invoke(option) }
            chipGroup.addView(chip)
        }
    }

    private companion object {
        const val SOLD_OUT_ALPHA = 0.5f
    }
}
