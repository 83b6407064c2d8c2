package itemdata

/** A product of a list as analytics reports it: its id, name, price as text and the seller it is listed under. */
data class ItemData(
    val itemId: String,
    val itemName: String,
    val price: String,
    val affiliation: String,
)
