package model

/** A store of the store choice: "city / store" label, name, address, its code (link), whether the coupon is left there, whether it is chosen. */
data class StoreLocationItem(
    val id: Long,
    val label: String,
    val name: String,
    val address: String,
    val link: String,
    val hasProduct: Boolean,
    val isSelected: Boolean,
)
