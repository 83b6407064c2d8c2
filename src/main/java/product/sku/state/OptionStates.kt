/*
 * Immutable holders for the SKU sheet's option groups and for a regular-order page's choices.
 * EMPTY is the shared value with no options.
 */
package product.sku.state

import product.sku.model.OptionItem

/** A group of SKU options (e.g. "Size") and its options. */
data class OptionGroup(val title: String, val options: List<OptionItem>)

/**
 * The ways to buy a regular-order sale page: its buy options, its periods and the option chosen.
 */
data class OptionsState(
    val buyOptions: List<OptionItem>,
    val periodOptions: List<OptionItem>,
    val selectedOption: OptionItem?,
) {
    companion object {
        /**
         * JvmField exposes EMPTY to Java as a static field instead of a getter.
         */
        @JvmField
        val EMPTY = OptionsState(emptyList(), emptyList(), null)
    }
}
