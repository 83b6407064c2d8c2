package product.sku.model

/**
 * An option of the SKU sheet: a SKU property (e.g. "24cm" of group 0) or a regular order's period;
 * whether it is chosen, and whether every SKU with it is sold out.
 */
data class OptionItem(
    val id: String,
    val name: String,
    val groupIndex: Int = 0,
    val selected: Boolean = false,
    val soldOut: Boolean = false,
)
