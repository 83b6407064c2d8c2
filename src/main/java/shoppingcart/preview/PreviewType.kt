/*
 * Reads a preview's way of delivery from its name.
 */
package shoppingcart.preview

/** The ways the cart's items reach the member that its preview shows: delivered, or taken at a retail store. */
enum class PreviewType {
    Delivery,
    RetailStore,
    UnKnown;

    companion object {
        /**
         * The match ignores case, so "retailstore" gives RetailStore. A null or unknown name gives
         * UnKnown.
         */
        @JvmStatic
        fun from(name: String?): PreviewType = entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: UnKnown
    }
}
